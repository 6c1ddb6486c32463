package app.ui.components

/**
 * Each call returns a new AlbumAdapter, so no instance is shared between callers.
 */
object ActionAdapterFactory : () -> BioAlbumsView.AlbumAdapter {
    override fun invoke(): BioAlbumsView.AlbumAdapter {
        return BioAlbumsView.AlbumAdapter()
    }
}
