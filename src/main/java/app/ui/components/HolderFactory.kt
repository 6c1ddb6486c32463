package app.ui.components

/**
 * ItemHolder is an inner class, so every holder it creates is bound to this outer
 * PlaylistFilterView.
 */
class HolderFactory(private val outer: PlaylistFilterView) : () -> PlaylistFilterView.ItemHolder {
    override fun invoke(): PlaylistFilterView.ItemHolder {
        return outer.ItemHolder()
    }
}
