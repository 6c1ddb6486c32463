package album.ui

import dev.android.player.framework.storage.sort.data.SortStatus
import sortdialog.SortSelectionDialog

/** Hands the sort picked in the dialog to the album's page. */
class AlbumDetailSortListener(private val fragment: AlbumDetailFragment) : SortSelectionDialog.SortSelectionListener {
    override fun onSortSelection(status: SortStatus) = fragment.onSortSelection(status)
}
