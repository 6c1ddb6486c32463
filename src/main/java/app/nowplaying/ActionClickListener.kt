/*
 * Handles clicks for two shared listener instances and picks the action by `type`. Type 0 logs a
 * "Next" event and passes a thread-info value to the background runner. Any other type looks up a
 * playlist, opens its detail screen and logs a library event.
 */
package app.nowplaying

import android.app.Activity
import android.view.View
import app.adapter.ThreadInfoAdapter
import app.library.DataManager
import app.nav.Navigator
import app.util2.AppLogger
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.data.model.PlayList
import util.disposable.BackgroundRunner

class ActionClickListener(val type: Int) : View.OnClickListener {

    companion object {
        val NEXT_ACTION = ActionClickListener(0)
        val FAVOURITE_ACTION = ActionClickListener(1)
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                AppLogger.logEvent(
                    "FullScreen_Song",
                    "Next"
                )

                BackgroundRunner.run(ThreadInfoAdapter.THREAD_INFO_7)
            }

            else -> {
                // Requires the clicked view's context to be an Activity, or the cast throws.
                val activity = view.context as Activity
                // blockingFirst() holds the click thread until the playlist source emits its first
                // item.
                val playList = DataManager.InstanceHolder.INSTANCE.getPlaylist(
                    bw0.h()
                ).blockingFirst() as PlayList
                Navigator.openPlaylistDetail(
                    activity,
                    playList
                )

                AppLogger.logEvent(
                    "Library",
                    "Foryou_More"
                )
            }
        }
    }
}
