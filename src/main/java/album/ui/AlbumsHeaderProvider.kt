/*
 * When invoked, binds SortableListBinding to the given AlbumHeaderView and returns the binding as
 * Any.
 */
package album.ui

import viewbinding.SortableListBinding

internal class AlbumsHeaderProvider(
    headerView: AlbumHeaderView
) : () -> Any {

    private val headerView: AlbumHeaderView = headerView

    override fun invoke(): Any {
        return SortableListBinding.bind(headerView)
    }
}
