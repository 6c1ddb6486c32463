/*
 * Supplies a new ArtistHeaderView.ArtistAdapter each time it is invoked as a function.
 */
package artist.ui

class ArtistAdapterFactory : () -> ArtistHeaderView.ArtistAdapter {
    override fun invoke(): ArtistHeaderView.ArtistAdapter {
        return ArtistHeaderView.ArtistAdapter()
    }
}
