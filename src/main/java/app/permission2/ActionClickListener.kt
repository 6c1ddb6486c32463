package app.permission2

import android.app.Activity
import android.content.Intent
import android.view.View
import app.nav.Navigator
import app.nowplaying.NowPlayingFragment
import app.queue.ClearQueueDialogFragment
import app.queue.QueueFragment
import app.ui.click.FeedbackThanksDialog
import app.ui.components.SongsHeaderAction
import app.ui.components.SongsHeaderView
import app.ui.folder.FolderHeaderView
import app.util2.AppLogger
import audio.DialogHelper
import musicplayer.mp3player.playmusic.ui.lyrics.LyricsNotFoundView
import musicplayer.mp3player.playmusic.ui.scan.ScanFolderActivity
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity
import util.disposable.BackgroundRunner

/**
 * Dispatches on actionType; target must be the class cast to in that branch or the cast throws
 * ClassCastException. Any value outside 0 to 6 does nothing (the SongsHeaderView kind is SongsShuffleClickListener).
 */
class ActionClickListener(private val target: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {

            0 -> {
                (target as PermissionDeniedDialog).run {
                    AppLogger.logEvent("Storage", "Permission1_OpenSetting")
                    (this.parentFragment as? StoragePermissionFragment)?.run { requestStoragePermission(false)}
                    this.i1()
                }
            }

            1 -> {
                (target as FolderHeaderView).run {
                    // The view's context must be an Activity, or this cast throws.
                    Navigator.openFileBrowser(this.context as Activity)
                    AppLogger.logEvent("Library", "Folders_Directories")
                }
            }
            2 -> {
                (target as LyricsNotFoundView).run {
                    this.searchClickListener?.invoke(v, 2)
                }
            }
            3 -> {
                (target as NowPlayingFragment).run {
                    if (this.song != null)
                        Navigator.openArtistDetail(activity,this.song!!.artistId)
                }
            }
            6 -> {
                (target as DebugActivity).run {
                    DialogHelper.showActivityDialog(this, FeedbackThanksDialog())
                }
            }
        }
    }
}
