package listeners

import android.view.View
import sortdialog.SongSortOrders
import sortdialog.SortSelectionDialog
import ui.songdetail.SongDetailsFragment

/**
 * The sort icon of a song list's header: opens the sort dialog on the list's current sort, with
 * the list as the listener of the choice. kind 3: the Songs page.
 */
class SortClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> {
                val page = target as SongDetailsFragment
                SortSelectionDialog.newInstance(page.childFragmentManager, page.currentSort, SongSortOrders(), page)
            }
        }
    }
}
