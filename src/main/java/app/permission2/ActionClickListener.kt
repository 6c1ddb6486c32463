/*
 * Routes clicks from several unrelated screens through one listener class. Each instance holds a
 * target object and an integer action type, and onClick casts the target to the class that number
 * expects, then runs that screen's action. Numbers 0 to 6 each pick one target class, and any
 * other number falls to the SongsHeaderView shuffle branch. The number and the target must match:
 * a wrong pair fails with a ClassCastException when clicked, not when the listener is built.
 */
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
 * target is typed Any so that one class can serve every screen, and actionType alone decides which
 * cast onClick makes.
 */
class ActionClickListener(private val target: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {

            0 -> {
                (target as PermissionDeniedDialog).run {
                    AppLogger.logEvent("Storage", "Permission1_OpenSetting")
                    (this.parentFragment as? StoragePermissionFragment)?.run { requestStoragePermission(false)}
                    this.dismiss()
                }
            }

            1 -> {
                (target as FolderHeaderView).run {
                    Navigator.openFileBrowser(this.context as Activity)
                    AppLogger.logEvent("Library", "Folders_Directories")
                }
            }
            2 -> {
                (target as LyricsNotFoundView).run {
                    // Passes 2 to the view's callback, while DialogActionClickListener passes 1
                    // from the same view, so the callback can tell the two buttons apart.
                    this.searchClickListener?.invoke(v, 2)
                }
            }
            3 -> {
                (target as NowPlayingFragment).run {
                    // With no current song the click does nothing.
                    if (this.song != null)
                        Navigator.openArtistDetail(activity,this.song!!.artistId)
                }
            }
            4 -> {
                (target as QueueFragment).run {
                    // An empty queue shows no confirmation dialog and logs nothing.
                    if((target as QueueFragment).adapter.itemCount > 0) {
                        AppLogger.logEvent("Queue", "ClearClick")
                        DialogHelper.showDialog(this.childFragmentManager, ClearQueueDialogFragment())
                    }
                }
            }
            5 -> {
                (target as ScanFolderActivity).run {
                    // With no directories listed, the result is cancelled and the caller receives
                    // no folder lists.
                    if (this.mAdapter.directories.isEmpty()) {
                        setResult(Activity.RESULT_CANCELED)
                    } else {
                        // final directories
                        this.mAdapter.run {
                            // Every listed directory whose key is not in chosenDirectories counts
                            // as excluded. For example, listed A, B and C with only B chosen gives
                            // excludePaths [A, C] and includePaths [B].
                            val excludePaths =
                                directories.filter {
                                    !this.chosenDirectories.containsKey(
                                        this.getDirectoryKey(
                                            it
                                        )
                                    )
                                }.map { it.path }.toCollection(ArrayList())
                            val includePaths =
                                this.chosenDirectories.values.toList().map { it.path }
                                    .toCollection(ArrayList())
                            val data = Intent().apply {
                                this.putStringArrayListExtra(
                                    "scan_exclude_folders",
                                    excludePaths
                                )
                                this.putStringArrayListExtra(
                                    "scan_include_folders",
                                    includePaths
                                )
                            }
                            setResult(Activity.RESULT_OK, data)
                        }
                    }
                    // Runs in both branches, so the result set above is what the calling screen
                    // receives.
                    finish()
                }

            }
            6 -> {
                (target as DebugActivity).run {
                    DialogHelper.showActivityDialog(this, FeedbackThanksDialog())
                }
            }
            else -> {
                (target as SongsHeaderView).run {
                    AppLogger.logEvent("Song_Details", "Shuffle")
                    // Passing true selects shuffle; DialogActionClickListener runs the same action
                    // with false for plain play.
                    BackgroundRunner.execute(SongsHeaderAction(this, true))
                }
            }
        }
    }
}
