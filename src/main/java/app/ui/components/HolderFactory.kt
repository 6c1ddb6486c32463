package app.ui.components

/**
 * PlaylistAdapter is an inner class, so every adapter it makes is bound to this outer
 * PlaylistFilterView.
 */
class HolderFactory(private val outer: PlaylistFilterView) : () -> PlaylistFilterView.PlaylistAdapter {
    override fun invoke(): PlaylistFilterView.PlaylistAdapter {
        return outer.PlaylistAdapter()
    }
}
