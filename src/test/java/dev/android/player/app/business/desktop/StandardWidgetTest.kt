package dev.android.player.app.business.desktop

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import app.playback.MusicServiceBridge
import app.playback.SessionState
import dev.android.player.business.service.MusicService
import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService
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
    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    private var widgetId = 0

    @Before
    fun setUp() {
        useFreshDatabase(app)
        MusicServiceBridge.service = null
        WidgetServiceLauncher.service = null
        SessionState.receiversRegistered = false
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A placed widget binds the music service; Robolectric hands it the service's binder.
        val music = Intent("android.media.browse.MediaBrowserService.Compat").setComponent(ComponentName(app, MusicService::class.java))
        val musicService = Robolectric.buildService(MusicService::class.java, music).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(music, music.component, musicService.onBind(music))
        widgetId = widgets.createWidget(StandardWidget4x2::class.java, R.layout.standard_widget_4x2)
        // So does its update request the widget update service.
        val service = Robolectric.buildService(StandardWidgetUpdateService::class.java).create().get()
        // (The 2x2, 4x1 and 4x4 providers get the state broadcasts too, and ask as well.)
        for (size in listOf("2x2", "4x1", "4x2", "4x4")) {
            val bind = Intent("musicplayer.mp3player.playmusic.action.UPDATE_WIDGET_$size")
                .setComponent(ComponentName(app, StandardWidgetUpdateService::class.java))
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service.onBind(bind))
        }
    }

    private fun settle(until: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun title() = widgets.getViewFor(widgetId).findViewById<TextView>(R.id.title).text.toString()

    /** The music service's state broadcast for a playing song, as MusicService sends it. */
    private fun sendMetaChanged(title: String) {
        app.sendBroadcast(Intent("musicplayer.mp3player.playmusic.metachanged").setPackage(app.packageName)
            .putExtra("id", 7L).putExtra("track", title).putExtra("artist", "Ann")
            .putExtra("playing", true).putExtra("path", "/sdcard/Music/$title.mp3")
            .putExtras(Bundle().apply { putParcelable("song", Song(7, 1, 1, title, "Ann", "Album", 180_000, 0, 0, "/sdcard/Music/$title.mp3")) }))
    }

    @Test
    fun theServiceStateBroadcastRedrawsThePlacedWidgetWithTheSongTitle() {
        sendMetaChanged("Blue Song")
        settle { title() == "Blue Song" }
        assertEquals("Blue Song", title())
        assertEquals("Ann", widgets.getViewFor(widgetId).findViewById<TextView>(R.id.description).text.toString())
    }

    @Test
    fun thePlayPauseButtonSendsTheServiceItsTogglePauseCommand() {
        val commands = mutableListOf<Intent>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { commands += i }
        }, IntentFilter("musicplayer.mp3player.playmusic.togglepause"))
        sendMetaChanged("Blue Song")
        settle { title() == "Blue Song" }

        widgets.getViewFor(widgetId).findViewById<android.view.View>(R.id.image_playpause).performClick()
        // The widget's controller receiver hands the command on to the music service.
        settle { commands.isNotEmpty() }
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
        assertEquals(0, queue.getIntExtra("index", 1))

        view.findViewById<android.view.View>(R.id.imageView_cover_blur).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(WakeLauncherActivity::class.java.name, open.component!!.className)
        // Started alone (the app not open), it starts the app's launcher screen and closes.
        val wake = Robolectric.buildActivity(WakeLauncherActivity::class.java, open).setup().get()
        assertEquals("musicplayer.mp3player.playmusic.ui.splash.SplashActivity", shadowOf(wake).nextStartedActivity.component!!.className)
        assertTrue(wake.isFinishing)
    }
}
