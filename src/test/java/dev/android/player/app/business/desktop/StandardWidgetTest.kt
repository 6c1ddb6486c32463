/*
 * Robolectric tests for the home-screen widgets: setUp places a 4x2 widget over a clean database
 * with storage permissions, and each test drives it through broadcasts, the real music service or
 * taps on its views, then reads back what the widget shows. Redraws happen on the main looper, on
 * PlayerThread's looper and on the update service's own thread. settle therefore alternates idling
 * both loopers with short sleeps until a condition holds, and checks read several views in one
 * pass so they describe a single moment. Commands the widget sends are caught by receivers
 * registered for the service's action strings, and activity starts by the application's
 * nextStartedActivity.
 */
package dev.android.player.app.business.desktop

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.data.model.IdType
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import app.playback.MusicServiceBridge
import app.playback.SessionState
import app.playback.PlaybackServiceBinder
import androidx.core.widget.doAfterTextChanged
import dev.android.player.business.service.MusicService
import kotlinx.coroutines.Job
import java.util.concurrent.CopyOnWriteArrayList
import dev.android.player.app.business.desktop.service.WidgetServiceLauncher
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StandardWidgetTest {
    /**
     * A getter, not a stored value, so each access returns the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shadow AppWidgetManager places widgets and hands back the view each one currently shows.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * Set in setUp to the 4x2 widget placed there; the helpers default to it.
     */
    private var widgetId = 0

    @Before
    fun setUp() {
        // The database and the static bridge, launcher and receiver flag are reset before a widget
        // is placed, because these statics outlive the test that set them.
        useFreshDatabase(app)
        MusicServiceBridge.service = null
        WidgetServiceLauncher.service = null
        SessionState.receiversRegistered = false
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A placed widget binds the music service: the app's own (TestMusicApplication tells Robolectric it).
        // Its update requests bind the widget update service (TestMusicApplication tells Robolectric it too).
        widgetId = widgets.createWidget(StandardWidget4x2::class.java, R.layout.standard_widget_4x2)
    }

    /**
     * Up to 3000 rounds of idling the main and PlayerThread loopers, testing the condition and
     * sleeping 10 ms, about 30 s at most. It returns quietly on timeout and leaves the assertion
     * that follows to report the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /**
     * Reads the title text the given widget shows right now; each call fetches the widget's
     * current view.
     */
    private fun title(id: Int = widgetId) = widgets.getViewFor(id).findViewById<TextView>(R.id.title).text.toString()

    /**
     * The drawable may be null, which the cover checks rely on.
     */
    private fun image(id: Int, view: Int) = widgets.getViewFor(id).findViewById<ImageView>(view).drawable

    /** The music service's state broadcast for a playing song, as MusicService sends it. */
    private fun sendMetaChanged(title: String) {
        // setPackage keeps the broadcast within the app. The path is built from the title, so
        // "Blue Song" gives /sdcard/Music/Blue Song.mp3.
        app.sendBroadcast(Intent("musicplayer.mp3player.playmusic.metachanged").setPackage(app.packageName)
            .putExtra("id", 7L).putExtra("track", title).putExtra("artist", "Ann")
            .putExtra("playing", true).putExtra("path", "/sdcard/Music/$title.mp3")
            .putExtras(Bundle().apply { putParcelable("song", Song(7, 1, 1, title, "Ann", "Album", 180_000, 0, 0, "/sdcard/Music/$title.mp3")) }))
    }

    @Test
    fun theServiceStateBroadcastRedrawsThePlacedWidgetWithTheSongTitle() {
        sendMetaChanged("Blue Song")
        // The update service's thread redraws the widget, so what it shows is read at one moment.
        var shown = listOf<String>()
        // shown keeps the last pair read, so a timeout reports what the widget showed then.
        settle { shown = listOf(title(), widgets.getViewFor(widgetId).findViewById<TextView>(R.id.description).text.toString()); shown == listOf("Blue Song", "Ann") }
        assertEquals(listOf("Blue Song", "Ann"), shown)
    }

    @Test
    fun thePlayPauseButtonSendsTheServiceItsTogglePauseCommand() {
        val commands = mutableListOf<Intent>()
        // Registered before the tap so the broadcast cannot be missed.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { commands += i }
        }, IntentFilter("musicplayer.mp3player.playmusic.togglepause"))
        sendMetaChanged("Blue Song")
        // Waiting for the title makes sure the widget has drawn a song before its button is
        // tapped.
        settle { title() == "Blue Song" }

        widgets.getViewFor(widgetId).findViewById<android.view.View>(R.id.image_playpause).performClick()
        // The widget's controller receiver hands the command on to the music service.
        settle { commands.isNotEmpty() }
        // Exactly one togglepause broadcast is expected, and it must name the 4x2 widget as
        // sender.
        assertEquals(1, commands.size)
        assertEquals("Widget_4x2", commands[0].getStringExtra("Sender"))
    }

    @Test
    fun theQueueButtonOpensTheQueueTabAndTheCoverOpensTheApp() {
        sendMetaChanged("Blue Song")
        settle { title() == "Blue Song" }
        val view = widgets.getViewFor(widgetId)

        view.findViewById<android.view.View>(R.id.image_playqueue).performClick()
        val queue = shadowOf(app).nextStartedActivity
        assertEquals("musicplayer.mp3player.playmusic.action.NOW_PLAYING", queue.action)
        // The default 1 differs from the expected 0, so the check fails when the index extra is
        // missing.
        assertEquals(0, queue.getIntExtra("index", 1))

        view.findViewById<android.view.View>(R.id.imageView_cover_blur).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(WakeLauncherActivity::class.java.name, open.component!!.className)
        // Started alone (the app not open), it starts the app's launcher screen and closes.
        val wake = Robolectric.buildActivity(WakeLauncherActivity::class.java, open).setup().get()
        // The launcher screen's start is read from the WakeLauncherActivity's shadow, not the
        // application's.
        assertEquals("musicplayer.mp3player.playmusic.ui.splash.SplashActivity", shadowOf(wake).nextStartedActivity.component!!.className)
        assertTrue(wake.isFinishing)
    }

    /** The songs in the library, queued and playing in the app's music service (bound by the placed widget). */
    private fun playSongs(vararg titles: String): List<File> {
        // Every media source reports 180,000 ms, giving the shadow MediaPlayer media info for the
        // 16-byte files.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        // Ids start at 1 in title order, so One is id 1; CONFLICT_REPLACE lets a row with the same
        // id be written again.
        val files = titles.mapIndexed { i, title ->
            File(app.filesDir, "$title.mp3").apply { writeBytes(ByteArray(16)) }.also { file ->
                DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("_id", i + 1L); put("title", title); put("artist", "Ann"); put("artist_id", 1L)
                    put("album", "Album"); put("album_id", 1L); put("_data", file.path); put("duration", 180_000L)
                })
            }
        }
        // The queue can only be handed over once the widget-bound service has connected through
        // the bridge.
        settle { MusicServiceBridge.isConnected() }
        // For One and Two, LongArray(2) { it + 1L } gives [1, 2], the ids just inserted, starting
        // at index 0.
        MusicServiceBridge.service.enqueueTracks(LongArray(titles.size) { it + 1L }, 0, -1, IdType.NA.mId, true)
        // The widget showing the first title marks both playback and a redraw as done.
        settle { title() == titles[0] }
        return files
    }

    /** The icon's resource; null while the widget shows no song (its icons then hold no bitmap). */
    private fun icon(id: Int, view: Int) = image(id, view)?.takeIf { it !is BitmapDrawable || it.bitmap != null }?.let { shadowOf(it).createdFromResId }

    private fun playIcon(id: Int) = icon(id, R.id.image_playpause)

    @Test
    fun everyWidgetSizeShowsTheSongCoverAndPlayStateAndFollowsChanges() {
        // One and Two are queued, and One plays before the other three sizes are placed.
        playSongs("One", "Two")
        // Newly placed widgets ask the playing service for its state.
        val ids = listOf(widgetId, widgets.createWidget(StandardWidget2x2::class.java, R.layout.standard_widget_2x2),
            widgets.createWidget(StandardWidget4x1::class.java, R.layout.standard_widget_4x1),
            widgets.createWidget(StandardWidget4x4::class.java, R.layout.standard_widget_4x4))
        // The service's thread redraws the widgets too, so what they show is read at one moment.
        fun shown(id: Int) = listOf(title(id), widgets.getViewFor(id).findViewById<TextView>(R.id.description).text.toString(),
            playIcon(id), image(id, R.id.imageView_cover_blur) != null)
        // shownNow and sharpCover keep the last reading for the assertions after settle.
        var shownNow = emptyList<List<Any?>>()
        var sharpCover = false
        settle {
            // Only ids[3], the 4x4, is checked for the sharp cover view; every size is checked for
            // the blurred one.
            shownNow = ids.map(::shown); sharpCover = image(ids[3], R.id.imageView_cover) != null
            // Each widget must show One, Ann, the pause icon because it plays, and a blurred
            // cover.
            shownNow.all { it == listOf("One", "Ann", R.drawable.ic_widget_pause, true) } && sharpCover
        }
        assertEquals(ids.map { listOf("One", "Ann", R.drawable.ic_widget_pause, true) }, shownNow)
        assertTrue(sharpCover)
        // The 4x4's next, then the 2x2's play/pause (sent as the 2x2's): every size shows the next song, paused.
        val senders = mutableListOf<String?>()
        // Registered after the first state settled, so it records only the senders of the taps
        // that follow.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { senders += i.getStringExtra("Sender") }
        }, IntentFilter("musicplayer.mp3player.playmusic.togglepause"))
        // next is tapped on the 4x4, and all four sizes must then show Two.
        widgets.getViewFor(ids[3]).findViewById<android.view.View>(R.id.image_next).performClick()
        settle { ids.all { title(it) == "Two" } }
        widgets.getViewFor(ids[1]).findViewById<android.view.View>(R.id.image_playpause).performClick()
        // take(3) leaves out the blurred-cover flag; the play icon marks the paused state.
        settle { shownNow = ids.map(::shown); shownNow.all { it.take(3) == listOf("Two", "Ann", R.drawable.ic_widget_play) } }
        assertEquals(ids.map { listOf("Two", "Ann", R.drawable.ic_widget_play) }, shownNow.map { it.take(3) })
        // A single togglepause arrives, from the 2x2, so the 4x4's next sent none of that action.
        assertEquals(listOf("Widget_2x2"), senders)
    }

    @Test
    fun theNextButtonWaitsForTheMusicServiceWhenItIsNotRunningThenHandsItTheCommand() {
        val commands = mutableListOf<Intent>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { commands += i }
        }, IntentFilter("musicplayer.mp3player.playmusic.next"))
        sendMetaChanged("Blue Song")
        settle { title() == "Blue Song" }
        // Clearing the bridge's service makes the widget's next tap find no running music service.
        MusicServiceBridge.service = null

        widgets.getViewFor(widgetId).findViewById<android.view.View>(R.id.image_next).performClick()
        // One idle of the main looper is not enough for the command to arrive, because it waits
        // for the service.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(commands.isEmpty())
        settle { commands.isNotEmpty() }
        assertEquals(1, commands.size)
        assertEquals("Widget_4x2", commands[0].getStringExtra("Sender"))
    }

    @Test
    fun theHeartPutsThePlayingSongInMyFavouriteAndFillsTheHeart() {
        // The path of the only song's file is what the favourite checks use.
        val file = playSongs("One")[0]
        // What the widget shows, read at one moment, once the update service has no redraw left to do.
        fun shown() = listOf(title(), widgets.getViewFor(widgetId).findViewById<TextView>(R.id.description).text.toString(),
            playIcon(widgetId), icon(widgetId, R.id.image_favourite))
        // No child jobs left in the update service's scope means no redraw is pending, so a
        // reading is final.
        fun drawn() = WidgetServiceLauncher.service!!.service.scope.coroutineContext[Job]!!.children.none()
        // A copy-on-write list, so it can be read while the listener adds to it.
        val titles = CopyOnWriteArrayList<String>()
        // Records every title the widget's title view is given from here on.
        widgets.getViewFor(widgetId).findViewById<TextView>(R.id.title).doAfterTextChanged { titles += it.toString() }
        fun song(heart: Int) = listOf("One", "Ann", R.drawable.ic_widget_pause, heart)
        var shownNow = emptyList<Any?>()
        // Before the tap the heart shows the empty icon.
        settle { shownNow = shown(); drawn() && shownNow == song(R.drawable.ic_widget_fav) }
        assertEquals(song(R.drawable.ic_widget_fav), shownNow)

        widgets.getViewFor(widgetId).findViewById<android.view.View>(R.id.image_favourite).performClick()
        settle { shownNow = shown(); drawn() && shownNow == song(R.drawable.ic_widget_faved) }
        assertTrue(bw0.l(file.path))
        assertEquals(song(R.drawable.ic_widget_faved), shownNow)
        // The notification's heart (the music service's command) takes it out again; the widget keeps the song.
        (MusicServiceBridge.service as PlaybackServiceBinder).service.onStartCommand(Intent("musicplayer.mp3player.playmusic.toggle.favorite")
            .setClass(app, MusicService::class.java).putExtra("Sender", "Notification"), 0, 1)
        // Waits for the data change, the end of redraws and the empty heart together.
        settle { shownNow = shown(); !bw0.l(file.path) && drawn() && shownNow == song(R.drawable.ic_widget_fav) }
        assertEquals(song(R.drawable.ic_widget_fav), shownNow)
        // distinct drops repeats, so a single entry proves the title only ever held One through
        // both changes.
        assertEquals(listOf("One"), titles.distinct())
    }
}
