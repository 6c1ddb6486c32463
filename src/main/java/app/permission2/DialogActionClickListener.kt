/*
 * Works as a second integer-keyed click dispatcher beside ActionClickListener. onClick casts
 * target to the class that actionType names and runs that screen's other action, such as the
 * settings button of the no-tips permission dialog, the album sort dialog or plain play from the
 * songs header. Numbers 0 to 6 pick a target class and any other number takes the SongsHeaderView
 * branch, so the number and the target must match.
 */
package app.permission2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.os.bundleOf
import album.ui.AlbumDetailFragment
import album.ui.AlbumDetailSortListener
import app.feedback2.FeedbackAskDialogFragment
import app.nav.Navigator
import app.ui.components.ExitDialogFragment
import app.ui.components.SongsHeaderAction
import app.ui.components.SongsHeaderView
import app.ui.folder.FolderHeaderView
import app.util2.AppLogger
import audio.DialogHelper
import musicplayer.mp3player.playmusic.ui.lyrics.LyricsNotFoundView
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity
import sortdialog.SongSortOrders
import sortdialog.SortSelectionDialog
import util.disposable.BackgroundRunner

class DialogActionClickListener(private val target: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                (target as PermissionDeniedNoTipsDialog).run {
                    val context = v.context
                    val mIntent = Intent()

                    // Opens this app's own details page in system settings, found by a package URI
                    // built from the context's package name. NEW_TASK lets any context start it,
                    // and NO_HISTORY with EXCLUDE_FROM_RECENTS keeps the page off the back stack
                    // and out of recents.
                    mIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    mIntent.data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(mIntent)
                    AppLogger.logEvent("Storage", "Permission2_OpenSetting")
                    // Marks the trip to settings, so the dialog's onResume rechecks the permission
                    // when the user comes back.
                    this.settingsOpened = true
                }
            }

            1 -> {
                (target as SortSelectionDialog).run {
                    this.dismiss()
                }
            }
            2 -> {
                (target as AlbumDetailFragment).run {
                    // create sort view
                    val fm = this.childFragmentManager
                    val currentSort = this.currentSort
                    val orders = SongSortOrders()
                    val selectedListener = AlbumDetailSortListener(this)
                    // Any exception while building or showing the dialog is printed and swallowed,
                    // so the click then does nothing visible.
                    try {
                        val dialog = SortSelectionDialog()
                        // The current sort is passed as the preselected option, and
                        // AlbumDetailSortListener receives the user's choice for this fragment.
                        dialog.arguments = bundleOf("EXTRA_ARG_SELECTED" to currentSort)
                        dialog.listener = selectedListener
                        dialog.optionsProvider = orders
                        DialogHelper.showDialog(fm, dialog)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            3 -> {
                (target as FolderHeaderView).run {
                    Navigator.openHiddenFolders(this.context as Activity)
                    AppLogger.logEvent("Library", "Folders_Hidden")
                }
            }
            4 -> {
                (target as LyricsNotFoundView).run {
                    // Passes 1 where ActionClickListener passes 2 from the same view, so the
                    // callback can tell the two actions apart.
                    this.searchClickListener?.invoke(v, 1)
                }
            }
            5 -> {
                (target as DebugActivity).run {
                    FeedbackAskDialogFragment.showFor(this)
                }
            }
            6 -> {
                (target as ExitDialogFragment).dismiss()
            }
            else -> {
                (target as SongsHeaderView).run {
                    AppLogger.logEvent("Song_Details", "Play")
                    BackgroundRunner.execute(SongsHeaderAction(this, false))
                }
            }
        }
    }
}
