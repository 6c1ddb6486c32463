package album.ui

import android.view.View
import androidx.core.os.bundleOf
import audio.DialogHelper
import sortdialog.SongSortOrders
import sortdialog.SortSelectionDialog

/**
 * Kind 2 of app.permission2.DialogActionClickListener, moved out of it so AlbumDetailFragment does
 * not wait for the other screens DialogActionClickListener serves: the songs header's sort button
 * opens the sort dialog.
 */
class AlbumSongsSortClickListener(private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
                (target as AlbumDetailFragment).run {
                    // create sort view
                    val fm = this.childFragmentManager
                    val currentSort = this.currentSort
                    val orders = SongSortOrders()
                    val selectedListener = AlbumDetailSortListener(this)
                    // Exceptions while building or showing the dialog are printed and swallowed,
                    // so a failure leaves the screen unchanged.
                    try {
                        val dialog = SortSelectionDialog()
                        // The current sort travels in the arguments under EXTRA_ARG_SELECTED.
                        dialog.arguments = bundleOf("EXTRA_ARG_SELECTED" to currentSort)
                        dialog.listener = selectedListener
                        dialog.optionsProvider = orders
                        DialogHelper.showDialog(fm, dialog)
                    } catch (e: Exception) { e.printStackTrace() }
                }
    }
}
