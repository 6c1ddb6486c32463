/*
 * Shows the now-playing container fragment and closes it with a downward swipe while the queue
 * page is showing. onCreate sends the launch intent through onNewIntent, so the first launch and
 * each later intent take the same path: swap in a fresh container fragment at the requested tab
 * and log where the user came from. finish() opens MainActivity first when the ActivityStack count
 * is 1. dispatchTouchEvent keeps the touch-down point in two fields and checks the drag distance
 * when the finger lifts.
 */
package musicplayer.mp3player.playmusic.ui.nowplaying

import app.activity.ActivityStack
import app.util2.AppLogger
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.ui.detail.PlaybackActivity
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.advertise.full.PlayingExitAd
import musicplayer.mp3player.playmusic.ui.main.MainActivity
import app.nowplaying.NowPlayingContainerFragment
import kotlin.math.abs

class NowPlayingActivity : PlaybackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_fragment_container)
        // Reusing onNewIntent here means the fragment setup and sender logging are written once
        // for both entry points.
        onNewIntent(intent)
        PlayingExitAd.instance.loadAd(this,null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // The tab index defaults to 1 when the intent has no "index" extra.
            val index = intent?.getIntExtra("index", 1) ?: 1
            supportFragmentManager.commit {
                val viewSongFragment = NowPlayingContainerFragment().apply {
                    arguments =
                        bundleOf("EXTRA_TAB_INDEX" to index)
                }
                // replace, so a new intent does not stack a second container over the first
                replace(
                    R.id.container,
                    viewSongFragment,
                    NowPlayingContainerFragment::class.java.simpleName
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        if (intent != null && intent.hasExtra("Sender")) {
            // Each known "Sender" value maps to one analytics event; any other value logs nothing.
            when (intent.getStringExtra("Sender")) {
                "Notification" -> AppLogger.logEvent("Notification", "GoApp")
                "Widget_4x1" -> AppLogger.logEvent("Widget", "4x1_Queue")
                "Widget_4x2" -> AppLogger.logEvent("Widget", "4x2_Queue")
                "Widget_4x4" -> AppLogger.logEvent("Widget", "4x4_Queue")
                "Widget_2x2" -> AppLogger.logEvent("Widget", "2x2_Queue")
                else -> {}
            }
        }
    }

    override fun finish() {
        // When the activity count reported by ActivityStack is 1, MainActivity is started before
        // this screen closes; FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
        // MainActivity in the task.
        if (ActivityStack.getInstance().activityCount == 1) {
            startActivity(Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
        super.finish()
    }

    /**
     * Touch-down coordinates in pixels, kept between events so ACTION_UP can measure how far the
     * finger travelled.
     */
    private var touchDownY = 0f
    private var touchDownX = 0f
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {

            }
            MotionEvent.ACTION_UP -> {
                val nowPlaying = supportFragmentManager.findFragmentByTag(
                    NowPlayingContainerFragment::class.java.simpleName)
                        as? NowPlayingContainerFragment
                // Page 1 of the container's pager counts as the queue, and swipe-to-close applies
                // only there; if no container fragment is found under its tag, this is false.
                val isOnQueue = nowPlaying?.run {
                    binding!!.viewPager.currentItem == 1
                } ?: false

                if (isOnQueue) {
                    val deltaY = ev.y - touchDownY
                    val deltaX = ev.x - touchDownX

                    // Requirement: long swipe down or short delta X
                    if (deltaY > 800f) {
                        finish()
                        return true
                    } else if (deltaY > 500f
                        && abs(deltaX) < 50f
                    ) {
                        finish()
                        return true
                    }

                }
            }
        }
        // All other events, including up events that do not meet the thresholds, go through normal
        // dispatch.
        return super.dispatchTouchEvent(ev)
    }

}
