/*
 * Exercises the mini player bar against a real `MusicService` bound through a registered binder.
 * Two songs are put in a fresh database, and SessionState's receiver is registered for the
 * meta-changed and play-state-changed broadcasts so that `SessionState.currentSong` and `playing`
 * track the service. The queue is opened, then the bar is inflated from the queue layout. `settle`
 * repeatedly drains the main and player loopers until the bar shows the state each step expects.
 * The test toggles play twice, swipes up and then down to change songs, and checks that a tap and
 * the queue button start the Now Playing action.
 */
package musicplayer.mp3player.playmusic.base.view

import android.Manifest
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.playback.MusicServiceBridge
import app.playback.SessionState
import appcontext.AppContextHolder
import dev.android.player.business.service.MusicService
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import viewbinding.FragmentQueueBinding
import java.io.File

/** The mini player shows the playing song, its play button pauses and resumes, a swipe up skips. */
@RunWith(RobolectricTestRunner::class)
class BottomPlayerVewTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The bridge's service and SessionState's registered flag are static, so both are cleared so
     * that the next test binds and registers again.
     */
    @After
    fun forgetTheService() {
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
    }

    /**
     * Each song gets a 16-byte file, an artist id equal to its own id, album 1 and a 180,000 ms
     * duration.
     */
    private fun addSong(id: Long, title: String, artist: String) {
        val file = File(app.filesDir, "$title.mp3").apply { writeBytes(ByteArray(16)) }
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", id); put("title", title); put("artist", artist); put("artist_id", id)
            put("album", "Album"); put("album_id", 1L); put("_data", file.path); put("duration", 180_000L)
        })
    }

    /**
     * Makes at most 3,000 passes of about 10 ms each, checking right after every drain so it
     * returns as soon as the condition holds.
     */
    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun showsTheSongAndItsButtonsDriveTheService() {
        AppContextHolder.set(app)
        useFreshDatabase(app)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        addSong(1, "One", "Ann"); addSong(2, "Two", "Bob")
        // The receiver is registered by hand for the two broadcasts the service sends, so
        // SessionState learns each song change and play-state change.
        app.registerReceiver(SessionState.PlaybackReceiver(), IntentFilter().apply {
            addAction("musicplayer.mp3player.playmusic.metachanged")
            addAction("musicplayer.mp3player.playmusic.playstatechanged")
        })
        val intent = Intent("android.media.browse.MediaBrowserService.Compat")
            .setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        MusicServiceBridge.bindMusicService(app)
        settle { MusicServiceBridge.isConnected() }
        // Songs 1 and 2 are queued, starting at position 0.
        MusicServiceBridge.openQueue(longArrayOf(1, 2), 0, -1, IdType.NA, false)
        settle { SessionState.currentSong?.title == "One" && SessionState.playing }

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // Attaching the inflated layout to the activity's content view gives the bar a parent
        // window, so it can start the activities checked below.
        val bar = FragmentQueueBinding.inflate(activity.layoutInflater, activity.findViewById(android.R.id.content), true).bottomPlayer
        // `createdFromResId` names the drawable resource the play button shows, which tells the
        // pause icon apart from the play icon.
        fun icon() = shadowOf(bar.binding.playButton.drawable).createdFromResId
        fun iconOf(playing: Boolean) = if (playing) R.drawable.ic_bottom_pause else R.drawable.ic_bottom_play
        // The service's start sends more than one play state: wait for the last.
        settle { bar.binding.title.text.toString() == "One" && icon() == iconOf(SessionState.playing) }
        assertEquals("One", bar.binding.title.text.toString())
        assertEquals("Ann", bar.binding.artist.text.toString())
        // The progress bar's maximum equals the song's 180,000 ms duration.
        assertEquals(180_000, bar.binding.progressBar.max)
        assertEquals(iconOf(MusicServiceBridge.isServicePlaying()), icon())

        // The play button pauses a playing service (plays a paused one), and the icon follows.
        for (round in 1..2) {
            val wasPlaying = MusicServiceBridge.isServicePlaying()
            bar.binding.playButton.performClick()
            settle { MusicServiceBridge.isServicePlaying() != wasPlaying && icon() == iconOf(!wasPlaying) }
            assertEquals(!wasPlaying, MusicServiceBridge.isServicePlaying())
            assertEquals(iconOf(!wasPlaying), icon())
        }

        // A swipe up on the bar plays the next song, which the bar then shows.
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 300f, 0))
        // The finger goes down at y 300 and lifts at y 10 within 100 ms, an upward swipe of 290
        // px.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50f, 10f, 0))
        settle { bar.binding.title.text.toString() == "Two" }
        assertEquals("Two", bar.binding.title.text.toString())
        assertEquals("Bob", bar.binding.artist.text.toString())

        // A swipe down goes back to the previous song.
        val d = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(d, d, MotionEvent.ACTION_DOWN, 50f, 10f, 0))
        // The reverse motion, from y 10 to y 300, is a downward swipe.
        bar.dispatchTouchEvent(MotionEvent.obtain(d, d + 100, MotionEvent.ACTION_UP, 50f, 300f, 0))
        settle { bar.binding.title.text.toString() == "One" }
        assertEquals("One", bar.binding.title.text.toString())

        // A tap on the bar opens the now-playing screen.
        val u = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(u, u, MotionEvent.ACTION_DOWN, 50f, 20f, 0))
        // Down and up at the same point 50 ms apart count as a tap, not a swipe.
        bar.dispatchTouchEvent(MotionEvent.obtain(u, u + 50, MotionEvent.ACTION_UP, 50f, 20f, 0))
        val full = shadowOf(activity).nextStartedActivity
        assertEquals("musicplayer.mp3player.playmusic.action.NOW_PLAYING", full.action)
        // The intent is restricted to the app's own package, so only this app handles the Now
        // Playing action.
        assertEquals(activity.packageName, full.`package`)

        // The queue button opens the now-playing screen on its queue page.
        bar.binding.queue.performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals("musicplayer.mp3player.playmusic.action.NOW_PLAYING", open.action)
        // An "index" extra of 0 opens the queue page; the default of -1 would mean the extra is
        // missing.
        assertEquals(0, open.getIntExtra("index", -1))
    }
}
