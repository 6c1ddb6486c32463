/*
 * Binds SortableListBinding to the given ArtistHeaderView each time it is invoked.
 */
package artist.ui

import viewbinding.SortableListBinding

class ViewModelLambda(private val view: ArtistHeaderView) : () -> SortableListBinding {
    override fun invoke(): SortableListBinding {
        return SortableListBinding.bind(view)
    }
}
