/*
 * Robolectric tests that run MusicService with songs inserted into a fresh database and a shadow
 * MediaPlayer. They check its behaviour through its IMusicService binder, its broadcasts, its
 * stored preferences and its content provider rows. Some tests reach the binder through
 * MusicServiceBridge, which needs the shadow application told which binder a bindService call
 * returns; others take it straight from onBind. Commands arrive as broadcasts, as onStartCommand
 * intents like the notification's, or as binder calls, and playback changes happen on
 * PlayerThread, so settle idles both loopers with short sleeps until the expected state holds.
 */
package dev.android.player.business.service

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteDatabase
import android.media.AudioManager
import android.os.Looper
import android.telephony.TelephonyManager
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.playback.IMusicService
import app.playback.MusicServiceBridge
import app.playback.SessionState
import database.MusicProviderContract
import dev.android.player.framework.storage.provider.useFreshDatabase
import dev.android.player.framework.data.model.IdType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    /**
     * A getter, so each access returns the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The bridge's service outlives a test: forget the one an earlier test bound.
        MusicServiceBridge.service = null
        // The receiver flag is reset along with the bridge, so no test starts with it set by
        // another.
        SessionState.receiversRegistered = false
        equalizer.EqualizerPrefs.instance = null // the singleton outlives the previous test's app
        useFreshDatabase(app)
    }

    /**
     * artist_id equals the song id and album_id is 1 for all; the 16-byte file is named after the
     * title.
     */
    private fun addSong(id: Long, title: String, artist: String) {
        val file = File(app.filesDir, "$title.mp3").apply { writeBytes(ByteArray(16)) }
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", id); put("title", title); put("artist", artist); put("artist_id", id)
            put("album", "Album"); put("album_id", 1L); put("_data", file.path); put("duration", 180_000L)
        })
    }

    /**
     * Up to 3000 rounds of idling both loopers and sleeping 10 ms, returning quietly on timeout.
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
    fun playsATappedListAndObeysTheCommandIntents() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        addSong(1, "One", "Ann"); addSong(2, "Two", "Bob"); addSong(3, "Three", "Cid")
        // Every metachanged broadcast is kept, so later checks can look for a given track.
        val metas = mutableListOf<Intent>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { metas += i }
        }, IntentFilter("musicplayer.mp3player.playmusic.metachanged"))

        // SessionState's receiver is registered for both the song and play-state broadcasts.
        app.registerReceiver(SessionState.PlaybackReceiver(), IntentFilter().apply {
            addAction("musicplayer.mp3player.playmusic.metachanged")
            addAction("musicplayer.mp3player.playmusic.playstatechanged")
        })
        val intent = Intent("android.media.browse.MediaBrowserService.Compat")
            .setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        // The app binds the service through the bridge; Robolectric hands it the service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        // bindMusicService now gets the same binder onBind returned; settle waits for the
        // connection to be reported.
        MusicServiceBridge.bindMusicService(app)
        settle { MusicServiceBridge.isConnected() }
        val binder = MusicServiceBridge.service

        // A tap on the first of three songs.
        MusicServiceBridge.openQueue(longArrayOf(1, 2, 3), 0, -1, IdType.NA, false)
        // Both the service's playing state and a metachanged for One must be seen.
        settle { MusicServiceBridge.isServicePlaying() && metas.any { it.getStringExtra("track") == "One" } }
        // The app's session receiver (registered as the playback screens do) turns the broadcasts
        // into the state the mini player and Now Playing read.
        settle { SessionState.currentSong?.title == "One" && SessionState.playing }
        assertEquals("One", SessionState.currentSong?.title)
        assertTrue(SessionState.playing)
        assertTrue(binder.isPlaying)
        // last picks the newest broadcast for One, whose artist must be Ann.
        assertEquals("Ann", metas.last { it.getStringExtra("track") == "One" }.getStringExtra("artist"))
        // Playing, the service runs in the foreground with its media notification. (Robolectric
        // does not hand the session's metadata to its controller, so the title is not checked.)
        settle { shadowOf(service).lastForegroundNotificationId == 888 }
        assertEquals(888, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Music Player Compat", shadowOf(service).lastForegroundNotification.channelId)

        // setPackage keeps the command inside the app.
        app.sendBroadcast(Intent("musicplayer.mp3player.playmusic.next").setPackage(app.packageName))
        // Index 1 is song Two, and both the index and the newest broadcast must agree.
        settle { binder.queueIndex == 1 && metas.last().getStringExtra("track") == "Two" }
        assertEquals("Two", metas.last().getStringExtra("track"))

        app.sendBroadcast(Intent("musicplayer.mp3player.playmusic.pause").setPackage(app.packageName))
        settle { !binder.isPlaying }
        assertFalse(binder.isPlaying)
    }

    @Test
    fun modesAndQueueAreSavedAndRestoredAndPlaysAreRecorded() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        for (i in 1L..4L) addSong(i, "Song$i", "Artist$i")
        val intent = Intent("android.media.browse.MediaBrowserService.Compat")
            .setComponent(ComponentName(app, MusicService::class.java))
        // The controller is kept so the first service can be destroyed later.
        val first = Robolectric.buildService(MusicService::class.java, intent).create()
        val binder = first.get().onBind(intent) as IMusicService

        // Four songs from index 0, playing at once.
        binder.enqueueTracks(longArrayOf(1, 2, 3, 4), 0, -1, IdType.NA.mId, true)
        settle { binder.isPlaying }
        binder.setRepeat(1) // shuffle on
        binder.setSpeed(2) // repeat all
        val prefs = app.getSharedPreferences("Service", Context.MODE_PRIVATE)
        // The modes count as saved only once the Service preferences hold shufflemode 1 and
        // repeatmode 2.
        settle { prefs.getInt("shufflemode", 0) == 1 && prefs.getInt("repeatmode", 0) == 2 }
        assertEquals(1, binder.shuffleMode)
        assertEquals(2, binder.repeatMode)
        // The shuffled order keeps the playing song first.
        assertEquals(1L, binder.queue[0])
        // As a set, the shuffled queue still holds ids 1 to 4.
        assertEquals(setOf(1L, 2L, 3L, 4L), binder.queue.toSet())

        // The play was recorded: a recent row and a play count for song 1.
        val resolver = app.contentResolver
        // Reads the songid column of every row the uri returns; use closes the cursor, and
        // getColumnIndexOrThrow fails if the column is missing.
        fun recorded(uri: android.net.Uri) = resolver.query(uri, null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(c.getColumnIndexOrThrow("songid")) else null }.toList()
        }
        settle { recorded(MusicProviderContract.RecentContract.recentUri).contains(1L) && recorded(MusicProviderContract.SongPlayCountContract.songPlayCountUri).contains(1L) }
        // Exactly one row in each table: song 1 was recorded once.
        assertEquals(listOf(1L), recorded(MusicProviderContract.RecentContract.recentUri))
        assertEquals(listOf(1L), recorded(MusicProviderContract.SongPlayCountContract.songPlayCountUri))

        // The listening time (whole seconds) is stored when playback pauses.
        Thread.sleep(1_100)
        // The 1,100 ms sleep means at least one whole second was played, so played_time must reach
        // 1.
        binder.pause()
        settle { !binder.isPlaying && prefs.getLong("played_time", 0) >= 1 }
        assertTrue(prefs.getLong("played_time", 0) >= 1)
        // Next from index 0 must move the stored curpos to 1.
        binder.next()
        settle { prefs.getInt("curpos", 0) == 1 }
        // The order is copied before the service is destroyed, to compare with what a new instance
        // loads.
        val order = binder.queue.toList()
        first.destroy()

        // A new service reloads the queue in its shuffled order, its position and its modes.
        val second = Robolectric.buildService(MusicService::class.java, intent).create()
        // The second service shares the app's preferences and database with the first.
        val binder2 = second.get().onBind(intent) as IMusicService
        // Reloading is asynchronous, so wait for a queue at index 1.
        settle { binder2.queue.isNotEmpty() && binder2.queueIndex == 1 }
        assertEquals(order, binder2.queue.toList())
        assertEquals(1, binder2.queueIndex)
        assertEquals(1, binder2.shuffleMode)
        assertEquals(2, binder2.repeatMode)
        // The restored queue is not played on its own.
        assertFalse(binder2.isPlaying)
    }

    @Test
    fun unplugCallAndFocusLossPauseAndAFailedSongIsRetriedThenSkipped() {
        // Counts the upcoming media-info lookups that fail.
        var failures = 0
        // failures-- > 0 tests and then decrements. At 2, the first two lookups get null and the
        // third gets real info, leaving -1; at 0, every lookup succeeds and the count only falls
        // further.
        ShadowMediaPlayer.setMediaInfoProvider { if (failures-- > 0) null else ShadowMediaPlayer.MediaInfo(180_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        for (i in 1L..3L) addSong(i, "Song$i", "Artist$i")
        val errors = mutableListOf<Intent>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { errors += i }
        }, IntentFilter("musicplayer.mp3player.playmusic.trackerror"))
        val intent = Intent("android.media.browse.MediaBrowserService.Compat")
            .setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        MusicServiceBridge.bindMusicService(app)
        settle { MusicServiceBridge.isConnected() }
        val binder = MusicServiceBridge.service
        binder.enqueueTracks(longArrayOf(1, 2, 3), 0, -1, IdType.NA.mId, true)
        settle { binder.isPlaying }

        // The pause command runs off the main thread: paused once the session says so too.
        fun paused() = !binder.isPlaying && service.session.controller.playbackState?.state == 2 // STATE_PAUSED

        // Headphones unplugged.
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        // paused() needs both the binder and the session; settle waits for the two to agree.
        settle { paused() }
        assertTrue(paused())

        // A call rings.
        binder.resume()
        settle { binder.isPlaying }
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))
        settle { paused() }
        assertTrue(paused())

        // Another app takes the audio focus: playback pauses and the loss is stored for the
        // "resume?" dialog.
        binder.resume()
        settle { binder.isPlaying }
        // The shadow AudioManager keeps the latest focus request, and its listener is handed the
        // loss directly.
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        audio.lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        val focusPrefs = audiofocus.AudioFocusPrefs.prefs
        settle { !binder.isPlaying && focusPrefs.getInt("AUDIO_FOCUS_STATE", 0) == AudioManager.AUDIOFOCUS_LOSS }
        assertFalse(binder.isPlaying)
        assertEquals(AudioManager.AUDIOFOCUS_LOSS, focusPrefs.getInt("AUDIO_FOCUS_STATE", 0))
        // The "resume?" dialog's Resume plays again.
        val screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java)
        // The theme is set before setup creates the activity, so the dialog inflates under the
        // app's theme.
        screen.get().setTheme(musicplayer.mp3player.playmusic.R.style.AppTheme)
        val fm = screen.setup().get().supportFragmentManager
        audiofocus.FocusLossDialog().show(fm, "focus")
        // Wait until the dialog has a view before looking up its Resume button.
        settle { fm.findFragmentByTag("focus")?.view != null }
        fm.findFragmentByTag("focus")!!.requireView().findViewById<android.view.View>(musicplayer.mp3player.playmusic.R.id.btn_resume).performClick()
        settle { binder.isPlaying }
        assertTrue(binder.isPlaying)
        // Resuming also stores AUDIOFOCUS_GAIN in place of the loss.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, focusPrefs.getInt("AUDIO_FOCUS_STATE", 0))

        // Song 2 opens on neither player: the error is broadcast and song 3 plays.
        failures = 2
        // Two failing lookups cover song 2's two attempts, so the next lookup, for song 3,
        // succeeds.
        binder.next()
        settle { binder.queueIndex == 2 && binder.isPlaying && errors.isNotEmpty() }
        assertEquals(2, binder.queueIndex)
        assertTrue(binder.isPlaying)
        // One error broadcast is expected for the two failed attempts.
        assertEquals(1, errors.size)
        // The Error extra must be a Throwable.
        assertTrue(errors[0].getSerializableExtra("Error") is Throwable)
    }

    @Test
    fun theSleepTimerPausesWhenItsTimeIsUpOrWhenTheSongEnds() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        for (i in 1L..2L) addSong(i, "Song$i", "Artist$i")
        val intent = Intent("android.media.browse.MediaBrowserService.Compat")
            .setComponent(ComponentName(app, MusicService::class.java))
        // Only the binder is kept; the service is never bound through the bridge here.
        val binder = Robolectric.buildService(MusicService::class.java, intent).create().get().onBind(intent) as IMusicService
        binder.enqueueTracks(longArrayOf(1, 2), 0, -1, IdType.NA.mId, true)
        settle { binder.isPlaying }

        // A fixed time: the remaining time counts down and playback pauses when it is up.
        binder.setCurrentTrack(300)
        // Right after the call, duration must report a value between 1 and 300.
        assertTrue(binder.duration in 1..300)
        // Playback stopping on its own is the timer running out.
        settle { !binder.isPlaying }
        assertFalse(binder.isPlaying)
        // Duration reads -1 once the timer has fired.
        assertEquals(-1L, binder.duration)

        // Cancelled (0), the timer reports no time left.
        binder.resume()
        settle { binder.isPlaying }
        // A long value is set and then 0; the read right after must already be -1.
        binder.setCurrentTrack(60_000)
        binder.setCurrentTrack(0)
        assertEquals(-1L, binder.duration)
        // 100 ms later, playback has not been paused by the cancelled timer.
        Thread.sleep(100)
        assertTrue(binder.isPlaying)
    }

    @Test
    fun inEndOfSongModeTheSongEndsPaused() {
        // Songs of 2,000 ms, so a song can end within the test.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        for (i in 1L..2L) addSong(i, "Song$i", "Artist$i")
        val intent = Intent("android.media.browse.MediaBrowserService.Compat")
            .setComponent(ComponentName(app, MusicService::class.java))
        val binder = Robolectric.buildService(MusicService::class.java, intent).create().get().onBind(intent) as IMusicService
        binder.enqueueTracks(longArrayOf(1, 2), 0, -1, IdType.NA.mId, true)
        settle { binder.isPlaying }
        // In end-of-song mode, duration must read a value within the song's 2,000 ms.
        binder.setCurrentTrack(-1)
        assertTrue(binder.duration in 1..2_000)
        // 30 rounds of 100 ms advance the main looper's clock by 3,000 ms, past the 2,000 ms song.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            shadowOf(PlayerThread.thread.looper).idle()
        }
        settle { !binder.isPlaying }
        assertFalse(binder.isPlaying)
        // The next song did not start: the queue stays on the song that ended.
        assertEquals(0, binder.queueIndex)
        // The timer reports no time left once the song has ended.
        assertEquals(-1L, binder.duration)
    }

    @Test
    fun theNotificationButtonsCommandsWorkAndCloseEndsTheForeground() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        for (i in 1L..3L) addSong(i, "Song$i", "Artist$i")
        val intent = Intent("android.media.browse.MediaBrowserService.Compat")
            .setComponent(ComponentName(app, MusicService::class.java))
        val controller = Robolectric.buildService(MusicService::class.java, intent).create()
        val service = controller.get()
        val binder = service.onBind(intent) as IMusicService
        binder.enqueueTracks(longArrayOf(1, 2, 3), 0, -1, IdType.NA.mId, true)
        // Wait for playback and the foreground notification before pressing its buttons.
        settle { binder.isPlaying && shadowOf(service).lastForegroundNotificationId == 888 }
        // Each notification button starts the service with its command, as its PendingIntent does.
        fun press(action: String) = service.onStartCommand(
            Intent(action).setComponent(ComponentName(app, MusicService::class.java)).putExtra("Sender", "Notification"), 0, 1)

        // Next then previous must go to index 1 and back to 0, playing both times.
        press("musicplayer.mp3player.playmusic.next")
        settle { binder.queueIndex == 1 && binder.isPlaying }
        assertEquals(1, binder.queueIndex)
        press("musicplayer.mp3player.playmusic.previous")
        settle { binder.queueIndex == 0 && binder.isPlaying }
        assertEquals(0, binder.queueIndex)
        // The heart puts the playing song in the favourites.
        val path = File(app.filesDir, "Song1.mp3").path
        // The heart acts on the playing song, so wait until the service's browse tree points at
        // song 1's file.
        settle { service.browseTree.path == path }
        press("musicplayer.mp3player.playmusic.toggle.favorite")
        settle { com.google.android.gms.internal.ads.bw0.l(path) }
        assertTrue(com.google.android.gms.internal.ads.bw0.l(path))
        // togglepause pauses, and the same command sent again resumes.
        press("musicplayer.mp3player.playmusic.togglepause")
        settle { !binder.isPlaying }
        assertFalse(binder.isPlaying)
        press("musicplayer.mp3player.playmusic.togglepause")
        settle { binder.isPlaying }
        assertTrue(binder.isPlaying)

        // Close must both stop playback and end the foreground state.
        press("musicplayer.mp3player.playmusic.close_notification")
        settle { !binder.isPlaying && shadowOf(service).isForegroundStopped }
        assertFalse(binder.isPlaying)
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun aPausedSongSeeksAndResumesThereTheNotificationOpensNowPlayingAndTheUnplugSettingHolds() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        for (i in 1L..2L) addSong(i, "Song$i", "Artist$i")
        val intent = Intent("android.media.browse.MediaBrowserService.Compat")
            .setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        val binder = service.onBind(intent) as IMusicService
        binder.enqueueTracks(longArrayOf(1, 2), 0, -1, IdType.NA.mId, true)
        settle { binder.isPlaying && shadowOf(service).lastForegroundNotificationId == 888 }
        // Robolectric's controller does not get the session's metadata: hand it what the session has.
        shadowOf(service.session.controller.mediaController as android.media.session.MediaController)
            .setMetadata(android.media.MediaMetadata.Builder().putString(android.media.MediaMetadata.METADATA_KEY_TITLE, "Song1").build())

        // Paused, a seek still moves the song, and play goes on from there.
        binder.pause()
        settle { !binder.isPlaying }
        // seekTo works while paused, and progress must read exactly 60,000 before resuming.
        binder.seekTo(60_000)
        settle { binder.progress == 60_000L }
        assertEquals(60_000L, binder.progress)
        binder.resume()
        settle { binder.isPlaying }
        // Progress is at least 60,000, because playback moves on after the resume.
        assertTrue(binder.progress >= 60_000L)

        // The notification's tap opens Now Playing.
        settle { shadowOf(service).lastForegroundNotification.contentIntent != null }
        // The shadow PendingIntent exposes whether it starts an activity and the intent it wraps.
        val tap = shadowOf(shadowOf(service).lastForegroundNotification.contentIntent)
        assertTrue(tap.isActivityIntent)
        assertEquals("musicplayer.mp3player.playmusic.action.NOW_PLAYING", tap.savedIntent.action)

        // With the headphone setting off, an unplug does not pause.
        equalizer.EqualizerPrefs.getInstance(app).editor.putBoolean("toggle_headphone_pause", false).commit()
        binder.clearQueue() // the service reads the setting again
        // autoPlayEnabled turning false shows the service has read the headphone setting as off.
        settle { !service.autoPlayEnabled }
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        // Three rounds of idling give a pause the chance to happen; playback must still be on.
        repeat(3) { shadowOf(Looper.getMainLooper()).idle(); shadowOf(PlayerThread.thread.looper).idle() }
        assertTrue(binder.isPlaying)
    }
}
