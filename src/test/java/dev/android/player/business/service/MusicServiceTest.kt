package dev.android.player.business.service

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.playback.IMusicService
import appcontext.AppContextHolder
import dev.android.player.framework.data.model.IdType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
    private val app get() = RuntimeEnvironment.getApplication()

    private fun addSong(id: Long, title: String, artist: String) {
        val file = File(app.filesDir, "$title.mp3").apply { writeBytes(ByteArray(16)) }
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", id); put("title", title); put("artist", artist); put("artist_id", id)
            put("album", "Album"); put("album_id", 1L); put("_data", file.path); put("duration", 180_000L)
        })
    }

    private fun settle(until: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun playsATappedListAndObeysTheCommandIntents() {
        AppContextHolder.set(app)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        addSong(1, "One", "Ann"); addSong(2, "Two", "Bob"); addSong(3, "Three", "Cid")
        val metas = mutableListOf<Intent>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { metas += i }
        }, IntentFilter("musicplayer.mp3player.playmusic.metachanged"))

        val intent = Intent("android.media.browse.MediaBrowserService.Compat")
            .setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        val binder = service.onBind(intent) as IMusicService

        binder.enqueueTracks(longArrayOf(1, 2, 3), 0, -1, IdType.NA.mId, true)
        settle { binder.isPlaying && metas.any { it.getStringExtra("track") == "One" } }
        assertTrue(binder.isPlaying)
        assertEquals("Ann", metas.last { it.getStringExtra("track") == "One" }.getStringExtra("artist"))
        // Playing, the service runs in the foreground with its media notification. (Robolectric
        // does not hand the session's metadata to its controller, so the title is not checked.)
        settle { shadowOf(service).lastForegroundNotificationId == 888 }
        assertEquals(888, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Music Player Compat", shadowOf(service).lastForegroundNotification.channelId)

        app.sendBroadcast(Intent("musicplayer.mp3player.playmusic.next").setPackage(app.packageName))
        settle { binder.queueIndex == 1 && metas.last().getStringExtra("track") == "Two" }
        assertEquals("Two", metas.last().getStringExtra("track"))

        app.sendBroadcast(Intent("musicplayer.mp3player.playmusic.pause").setPackage(app.packageName))
        settle { !binder.isPlaying }
        assertFalse(binder.isPlaying)
    }
}
