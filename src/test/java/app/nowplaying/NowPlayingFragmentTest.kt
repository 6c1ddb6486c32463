/*
 * Tests the Now Playing page against a real MusicService that Robolectric builds and wires up to
 * answer the bind intent. startPage sets up that service, opens a PlaybackActivity so the bridge
 * connects, and starts a two-song queue. Only then does it add the fragment and wait for the first
 * title. Each test then clicks the page's buttons and checks both the views and the service state.
 * MusicServiceBridge.service and SessionState.receiversRegistered are static, so they are cleared
 * before and after every test, and settle pumps both loopers between steps.
 */
package app.nowplaying

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import app.activity.ActivityStack
import app.activity.ActivityStackLifecycleAdapter
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.playback.MusicServiceBridge
import app.playback.SessionState
import app.ui.detail.PlaybackActivity
import appcontext.AppContextHolder
import dev.android.player.business.service.MusicService
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The Now Playing page, hosted in the playback screens' base activity, shows and drives the bound music service. */
@RunWith(RobolectricTestRunner::class)
class NowPlayingFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The bridge is static, so a service left over from the last test would let the
        // isConnected wait in startPage pass at once.
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
        useFreshDatabase(app)
    }

    @After
    fun forgetTheService() {
        // Cleared again here, because these static fields outlive the test and the next test class
        // would otherwise see them.
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
    }

    /**
     * Writes a real 16-byte file so that the row's _data points at something that exists.
     * CONFLICT_REPLACE makes a repeated id overwrite the row rather than fail. artist_id equals
     * the song id, so song 1 has artist 1.
     */
    private fun addSong(id: Long, title: String, artist: String) {
        val file = File(app.filesDir, "$title.mp3").apply { writeBytes(ByteArray(16)) }
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", id); put("title", title); put("artist", artist); put("artist_id", id)
            put("album", "Album"); put("album_id", 1L); put("_data", file.path); put("duration", 180_000L)
        })
    }

    /**
     * Each round idles the main looper, then the player thread's looper, and returns as soon as
     * until() holds. The loop runs at most 3000 rounds with a 10 ms sleep, so about 30 s. On
     * timeout it returns silently and the assertion that follows reports the failure. Given { true
     * }, it runs exactly one round.
     */
    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Work the service posts to its own thread runs only when that looper is idled; idling
            // the main looper does not reach it.
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun startPage(): NowPlayingFragment {
        // Every data source reports 180 000 ms (3 minutes) with no preparation delay, so the
        // shadow player can prepare and play the empty files.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        AppContextHolder.set(app)
        app.registerActivityLifecycleCallbacks(ActivityStackLifecycleAdapter(ActivityStack.getInstance()))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        addSong(1, "One", "Ann"); addSong(2, "Two", "Bob")
        // The shadow maps this exact intent to the service's binder, so the activity's bindService
        // reaches this instance.
        val bind = Intent("android.media.browse.MediaBrowserService.Compat").setClass(app, MusicService::class.java)
        val service = Robolectric.buildService(MusicService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service.onBind(bind))

        val controller = Robolectric.buildActivity(PlaybackActivity::class.java)
        // The theme is set on the unstarted activity because setup runs onCreate, which inflates
        // the views.
        controller.get().setTheme(R.style.Theme_Player)
        val activity = controller.setup().get()
        // The connection is awaited before the queue is sent.
        settle { MusicServiceBridge.isConnected() }
        // Queues songs 1 and 2 and starts at index 0, so One plays first.
        MusicServiceBridge.openQueue(longArrayOf(1, 2), 0, -1, IdType.NA, false)
        // The page is added only once One is current and playing, so it first draws from a settled
        // state.
        settle { SessionState.currentSong?.title == "One" && SessionState.playing }

        val page = NowPlayingFragment()
        // commitNow adds the page at once, so its binding exists when the wait below starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        settle { page.binding?.songTitle?.text?.toString() == "One" }
        return page
    }

    @Test
    fun showsTheSongAndItsButtonsDriveTheService() {
        val page = startPage()
        val binding = page.binding!!
        assertEquals("One", binding.songTitle.text.toString())
        assertEquals("Ann", binding.songArtist.text.toString())
        // 180 000 ms is 3 min 0 s, shown as 03:00.
        assertEquals("03:00", binding.duration.text.toString())
        // The transport and add-to-playlist buttons show a picture.
        listOf(binding.previous, binding.play, binding.next, binding.addPlaylist).forEach { assertNotNull(it.drawable) }
        // The artist name opens the artist's page.
        binding.songArtist.performClick()
        // The click's startActivity is recorded by the shadow. argument 1 is song One's artist_id
        // as inserted by addSong.
        val artist = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(1L, artist.getLongExtra("argument", -1))
        assertEquals(2, artist.getIntExtra("detail_type", -1))

        // Play pauses the playing song, and the icon follows the service's broadcast.
        binding.play.performClick()
        // The wait also covers the drawable, because the icon changes only after the service's
        // broadcast arrives, later than the state flag.
        settle { !SessionState.playing && shadowOf(binding.play.drawable).createdFromResId == R.drawable.ic_nowplaying_play }
        assertFalse(MusicServiceBridge.isServicePlaying())
        assertEquals(R.drawable.ic_nowplaying_play, shadowOf(binding.play.drawable).createdFromResId)
        binding.play.performClick()
        settle { SessionState.playing && shadowOf(binding.play.drawable).createdFromResId == R.drawable.ic_nowplaying_pause }
        assertEquals(R.drawable.ic_nowplaying_pause, shadowOf(binding.play.drawable).createdFromResId)

        // Next moves on, and the page shows the new song.
        binding.next.performClick()
        settle { binding.songTitle.text.toString() == "Two" }
        assertEquals("Bob", binding.songArtist.text.toString())
        // Previous, right after, goes back to One.
        binding.previous.performClick()
        settle { binding.songTitle.text.toString() == "One" }
        assertEquals("One", SessionState.currentSong?.title)


        // Shuffle and repeat switch the service's modes and say so.
        binding.shuffle.performClick()
        // This is read right after the click with no settle, so the shuffle mode has to change
        // during the click itself.
        assertEquals(1, MusicServiceBridge.getShuffleMode())
        assertEquals(page.getString(R.string.shuffle_on), ShadowToast.getTextOfLatestToast())
        binding.repeat.performClick()
        // The wait covers isEnabled as well, so the next steps only run once the repeat button is
        // enabled.
        settle { MusicServiceBridge.getRepeatMode() == 1 && binding.repeat.isEnabled }
        assertEquals(page.getString(R.string.repeat_repeat), ShadowToast.getTextOfLatestToast())

        // The favourite button puts the song in the favourites and fills the heart.
        binding.favourite.performClick()
        settle { shadowOf(binding.favourite.drawable).createdFromResId == R.drawable.ic_like_selected && com.google.android.gms.internal.ads.bw0.l(SessionState.currentSong!!.path) }
        assertEquals(R.drawable.ic_like_selected, shadowOf(binding.favourite.drawable).createdFromResId)
        assertTrue(com.google.android.gms.internal.ads.bw0.l(SessionState.currentSong!!.path))

        // The seek bar set from code, as the position ticks do, does not seek the song back.
        MusicServiceBridge.service!!.seekTo(60_000)
        settle { MusicServiceBridge.getPositionMillis() >= 60_000 }
        binding.progress.setProgress(0f)
        // what the bar's change sets off has run on the main and the player's thread
        settle { true }
        // If setProgress(0f) had sought, the position would now be near 0.
        assertTrue(MusicServiceBridge.getPositionMillis() >= 60_000)
    }

    @Test
    fun theEqualizerButtonOpensTheEqualizerAndTheTimerButtonSetsAndResetsTheSleepTimer() {
        val page = startPage()
        val binding = page.binding!!
        binding.equalizer.performClick()
        assertEquals(dev.android.player.business.service.equalizer.EqualizerActivity::class.java.name,
            shadowOf(page.requireActivity()).nextStartedActivity.component!!.className)

        // No timer runs: the timer button opens the setting sheet; 30 minutes starts the timer
        // and the toolbar shows the time left.
        binding.timer.performClick()
        // The timer sheet lives in the page's child fragment manager, not the activity's.
        settle { page.childFragmentManager.fragments.any { it is app.sleeptimer.SleepTimerSettingDialog } }
        val sheet = page.childFragmentManager.fragments.single() as app.sleeptimer.SleepTimerSettingDialog
        sheet.binding!!.item30m.performClick()
        val left = binding.timer.findViewById<android.widget.TextView>(R.id.time)
        // Allows up to ten seconds of drift: 30:00 or anything from 29:50 to 29:59.
        settle { left.text.matches(Regex("29:5\\d|30:00")) }
        assertTrue(left.text.toString(), left.text.matches(Regex("29:5\\d|30:00")))

        // Running: the button opens the reset sheet with the countdown; its Reset reopens the
        // setting sheet in reset mode, its Close just closes.
        fun openReset(): app.sleeptimer.SleepTimerResetDialog {
            binding.timer.performClick()
            // isResumed is required because requireView fails before the dialog's view exists.
            settle { page.childFragmentManager.fragments.any { it is app.sleeptimer.SleepTimerResetDialog && it.isResumed } }
            return page.childFragmentManager.fragments.single { it is app.sleeptimer.SleepTimerResetDialog } as app.sleeptimer.SleepTimerResetDialog
        }
        val reset = openReset()
        val countdown = reset.requireView().findViewById<android.widget.TextView>(R.id.time)
        settle { countdown.text.startsWith("29") }
        assertTrue(countdown.text.toString(), countdown.text.startsWith("29"))
        assertEquals(page.getString(R.string.settings_timer), reset.requireView().findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        reset.requireView().findViewById<android.view.View>(R.id.btn_reset).performClick()
        val fm = page.requireActivity().supportFragmentManager
        // The reopened setting sheet is looked up in the activity's fragment manager, not in the
        // page's child manager used before.
        settle { fm.fragments.any { it is app.sleeptimer.SleepTimerSettingDialog && it.isResumed } }
        val again = fm.fragments.single { it is app.sleeptimer.SleepTimerSettingDialog } as app.sleeptimer.SleepTimerSettingDialog
        // The set button reading done shows that the sheet opened in reset mode.
        assertEquals(page.getString(R.string.done), again.binding!!.btnSet.text.toString())
        assertFalse(reset.isAdded)
        again.dismiss()

        val shown = openReset()
        shown.requireView().findViewById<android.view.View>(R.id.close).performClick()
        settle { !shown.isAdded }
        assertFalse(shown.isAdded)
        // Close only dismisses the sheet; the service still has a timer duration set.
        assertTrue(MusicServiceBridge.service!!.duration > 0)
    }
}
