/*
 * Plays a local file by path from an activity and shows an error toast when it cannot. If the
 * music service is not connected, playFile hands the request to ActivityRunnable after a
 * one-second timer; it rejects empty paths and passes the rest to playFileAsync. playFileAsync
 * looks the path up as a song on the IO dispatcher and asks the bound service to open it. On a
 * miss it scans the single file once, and FileResolveCallback then replays playFileAsync with sync
 * set to false, so a second miss ends in a toast instead of another scan.
 */
package app.player.tasks

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.RemoteException
import android.text.TextUtils
import android.widget.toast.ToastCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.events.ErrorIgnoringConsumer
import app.velvetec.AppUtils
import app.nav.NowPlayingLauncher
import app.playback.MusicServiceBridge
import app.scan.SingleFileScanTask
import app.util2.Logger2
import com.google.android.gms.internal.ads.SongLookup
import ed.UriResolveCallback
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.mp3player.playmusic.R
import io.reactivex.rxjava3.schedulers.Schedulers as ComputationScheduler
import java.io.File
import java.util.concurrent.TimeUnit

object FilePlayer {

    @JvmStatic
    fun playFile(activity: Activity, path: String?, openNow: Boolean) {
        Logger2.getInstance(activity).debug("onPlayFile Path = $path")
        if (!MusicServiceBridge.isConnected()) { // 发现服务没有初始化好时

            Logger2.getInstance(activity).debug("onPlayFile Service Not Init")
            // The timer runs on the computation scheduler and its subscription is bound to the
            // activity; nothing is played during this call.
            AppUtils.bindToContext(
                    Observable.timer(1, TimeUnit.SECONDS, ComputationScheduler.computation())
                            .subscribe(ActivityRunnable(activity, path, openNow), ErrorHandlers.ON_ERROR_MISSING), activity
            )
            return
        } else if (TextUtils.isEmpty(path)) {
            showPlayError(activity, path)
            return
        }

        // Only an AppCompatActivity has the lifecycleScope used below. Any other activity returns
        // here without playing and without showing an error.
        if (activity is AppCompatActivity) {
            playFileAsync(activity, path, openNow, true)
        }
    }

    /**
     * sync is true only for the first attempt, made from playFile, which limits each request to at
     * most one file scan.
     */
    private fun playFileAsync(activity: AppCompatActivity, path: String?, openNow: Boolean, sync: Boolean) {
        if (TextUtils.isEmpty(path)) {
            showPlayError(activity, path)
            return
        }
        activity.lifecycleScope.launch {
            // The lookup runs off the main thread. The code after withContext resumes in the
            // activity's lifecycleScope, which is cancelled when the activity is destroyed.
            val exists = withContext(Dispatchers.IO) {
                SongLookup.findByPath(activity, path) != null
            }
            if (exists) {
                if (openNow) {
                    // The now-playing screen opens before openFile is called, so it appears even
                    // if opening the file then fails.
                    NowPlayingLauncher.openNowPlaying(activity)
                }
                // With no service bound nothing plays; a RemoteException shows an error message.
                MusicServiceBridge.service?.apply {
                    try {
                        openFile(path)
                    } catch (e: RemoteException) {
                        showPlayError(activity, path)
                    }
                }
            } else if (sync) { //进行一次File Scan
                AppUtils.bindToContext((Observable.fromCallable(SingleFileScanTask(path!!)).compose(app.rx.util.RxIOMainCompose())
                        .subscribe(app.di.DispatchTask(activity, FileResolveCallback(openNow, path), 3)
                                , ErrorIgnoringConsumer.INSTANCE, ErrorHandlers.EMPTY_ACTION)
                        ), activity)
            } else {
                try {
                    val text = if (TextUtils.isEmpty(path)) {
                        activity.getString(R.string.error_playing_normal)
                    } else if (File(path!!).exists()) {
                        activity.getString(R.string.error_playing_normal)
                    } else {
                        activity.getString(R.string.error_playing_file_error)
                    }
                    // A missing file gets the file-error text. A file that exists but is still not
                    // found as a song gets the general text.
                    ToastCompat.makeWithStatus(activity, false, text).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    class UriToFileException : Exception("UriToFileException")

    /**
     * Chooses the message from the path: an empty path or an existing file gives
     * error_playing_normal, and a path with no file behind it gives error_playing_file_error.
     * Exceptions while building or showing the toast are only printed.
     */
    private fun showPlayError(activity: Activity, path: String?) {
        try {
            (if (TextUtils.isEmpty(path)) {
                ToastCompat.makeWithStatus(activity, false, activity.getString(R.string.error_playing_normal))
            } else if (File(path!!).exists()) {
                ToastCompat.makeWithStatus(activity, false, activity.getString(R.string.error_playing_normal))
            } else {
                ToastCompat.makeWithStatus(activity, false, activity.getString(R.string.error_playing_file_error))
            }).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class FileResolveCallback(private val playOnResolve: Boolean, private val path: String) : UriResolveCallback() {
        /**
         * The diff and result lists are ignored and only the stored path is replayed. Nothing
         * happens when context is not an AppCompatActivity.
         */
        override fun onResolved(context: Context, diff: kotlin.collections.List<String>, result: kotlin.collections.List<kotlin.Pair<String, Uri>>) {
            if (context is AppCompatActivity) {
                playFileAsync(context, path, playOnResolve, false)
            }
        }

    }
}
