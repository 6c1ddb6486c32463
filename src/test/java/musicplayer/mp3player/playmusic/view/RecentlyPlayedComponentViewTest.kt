/*
 * Builds a real MusicService, hands its binder to bindService through the shadow application, and
 * waits for the bridge to connect. It then lays out a RecentlyPlayedComponentView holding two
 * songs and clicks the second row. The service must end up with both songs queued, the clicked one
 * current and playing, and NowPlayingActivity started. The work is split between the main looper
 * and the player thread's looper, so settle drains both repeatedly until a condition holds. The
 * @After step stops playback and resets the bridge's static service and receivers flag, so they do
 * not carry into the next test.
 */
package musicplayer.mp3player.playmusic.view

import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.playback.MusicServiceBridge
import app.playback.SessionState
import appcontext.AppContextHolder
import dev.android.player.business.service.MusicService
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.nowplaying.NowPlayingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** A tap on a recently played song queues the row's songs from the tapped one and opens now playing. */
@RunWith(RobolectricTestRunner::class)
class RecentlyPlayedComponentViewTest {
    /**
     * A getter, so every read fetches the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun forgetTheService() {
        // Stopping and then waiting until playback ends keeps player work from running after the
        // service reference is cleared.
        MusicServiceBridge.service?.let { binder -> binder.stop(); settle { !binder.isPlaying } }
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
    }

    private fun settle(until: () -> Boolean) {
        // Allows up to 3000 rounds with a 10 ms sleep each, roughly 30 s. settle returns without
        // failing, so the assertions after it report a timeout.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The player thread has its own looper, which idling the main looper does not drain.
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun tappedSongPlaysWithTheRowAsQueue() {
        AppContextHolder.set(app)
        useFreshDatabase(app)
        // Every MediaPlayer source reports a 180,000 ms duration and a 0 ms preparation delay.
        // This lets the 16-byte files prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        val songs = listOf(1L to "One", 2L to "Two").map { (id, title) ->
            val file = File(app.filesDir, "$title.mp3").apply { writeBytes(ByteArray(16)) }
            DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                put("_id", id); put("title", title); put("artist", "Ann"); put("artist_id", 1L)
                put("album", "Album"); put("album_id", 1L); put("_data", file.path); put("duration", 180_000L)
            })
            // The Song objects handed to the view carry the same ids and paths as the inserted
            // rows.
            Song(id, 1, 1, title, "Ann", "Album", 180_000, 0, 16, file.path)
        }
        // This intent's action and component are the ones the shadow matches when bindMusicService
        // binds. The service's own onBind result is then returned to the bridge.
        val intent = Intent("android.media.browse.MediaBrowserService.Compat").setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        MusicServiceBridge.bindMusicService(app)
        settle { MusicServiceBridge.isConnected() }

        // The activity is only created, not set up. The view is attached with setContentView and
        // measured by hand below.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        activity.setTheme(R.style.AppTheme)
        val view = RecentlyPlayedComponentView(activity, null)
        activity.setContentView(view)
        view.updateSongs(songs)
        val list = view.recyclerview
        // Measuring at 1080 px wide and at most 1920 px high, then laying out, creates the row
        // views so getChildAt can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Child 1 is the second row, Two. That is why the expected queue index below is 1.
        list.getChildAt(1).performClick()

        val binder = MusicServiceBridge.service
        // Now Playing opens on the main thread once the queue is handed over
        settle { binder.queue.size == 2 && binder.isPlaying && shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(listOf(1L, 2L), binder.queue.toList())
        assertEquals(1, binder.queueIndex)
        assertEquals(NowPlayingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
