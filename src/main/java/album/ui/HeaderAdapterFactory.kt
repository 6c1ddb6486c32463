/*
 * Singleton function that returns a new AlbumHeaderView.AlbumHeaderAdapter on every call.
 */
package album.ui

internal object HeaderAdapterFactory : () -> Any {

    override fun invoke(): Any {
        return AlbumHeaderView.AlbumHeaderAdapter()
    }
}
