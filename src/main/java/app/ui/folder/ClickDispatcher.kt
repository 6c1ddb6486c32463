/*
 * Routes clicks from several screens through one listener class, choosing the action by the
 * integer kind fixed at construction and casting target to the type that kind expects. Kind 0
 * opens the sort dialog for a folder's songs, 1 opens search, 2 shows the notification access
 * dialog, and any other value opens the recently played playlist. A target that does not match its
 * kind fails with ClassCastException only when clicked.
 */
package app.ui.folder

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.nav.Navigator
import app.search2.SearchAllFragment
import app.util2.AppLogger
import audio.DialogHelper
import androidx.core.os.bundleOf
import dev.android.player.framework.data.model.PlayList
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity
import musicplayer.mp3player.playmusic.view.RecentlyPlayedComponentView
import notificationaccess.NotificationAccessDialog
import sortdialog.ArtistSongSortOrders
import sortdialog.SortSelectionDialog

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val fragment = target as FolderSongsFragment
        val manager = fragment.childFragmentManager
        val status = fragment.currentSort
        val sortOrders = ArtistSongSortOrders()
        // A failure while building or showing the dialog is only printed, so the click then does
        // nothing.
        try {
          val dialog = SortSelectionDialog()
          // The fragment's current sort goes in under EXTRA_ARG_SELECTED, and the fragment itself
          // is set as listener.
          dialog.arguments = bundleOf(Pair("EXTRA_ARG_SELECTED", status))
          dialog.listener = fragment
          dialog.optionsProvider = sortOrders
          DialogHelper.showDialog(manager, dialog)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      1 -> {
        val fragment = target as SearchAllFragment
        fragment.openSearchActivity(1)
      }
      2 -> {
        val activity = target as DebugActivity
        DialogHelper.showDialog(activity, NotificationAccessDialog())
      }
      else -> {
        val layout = target as RecentlyPlayedComponentView
        val context = layout.context
        // The view's context must be an AppCompatActivity, or this cast throws.
        Navigator.openPlaylistDetail(context as AppCompatActivity, PlayList.RECENTLY_PLAYED)
        AppLogger.logEvent("Library", "Foryou_More")
      }
    }
  }
}
