package app.ui.folder

import android.view.View
import audio.DialogHelper
import androidx.core.os.bundleOf
import sortdialog.ArtistSongSortOrders
import sortdialog.SortSelectionDialog

/**
 * Kind 0 of ClickDispatcher, moved out of it so FolderSongsFragment does not wait for the other
 * screens ClickDispatcher serves: the songs header's sort button opens the sort dialog.
 */
class FolderSortClickListener(val target: FolderSongsFragment) : View.OnClickListener {
  override fun onClick(view: View) {
      val fragment = target
      val manager = fragment.childFragmentManager
      val status = fragment.currentSort
      val sortOrders = ArtistSongSortOrders()
      // Failures while building or showing the sort dialog are printed, not rethrown.
      try {
        val dialog = SortSelectionDialog()
        dialog.arguments = bundleOf(Pair("EXTRA_ARG_SELECTED", status))
        dialog.listener = fragment
        dialog.optionsProvider = sortOrders
        DialogHelper.showDialog(manager, dialog)
      } catch (e: Exception) {
        e.printStackTrace()
      }
  }
}
