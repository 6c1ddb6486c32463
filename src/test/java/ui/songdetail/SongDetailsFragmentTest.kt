package ui.songdetail

import android.Manifest
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.database.provider.DatabaseProvider
import app.library.DataManager
import app.logging.PlayerThread
import app.playback.MusicServiceBridge
import app.playback.SessionState
import app.ui.components.SongItemView
import dev.android.player.business.service.MusicService
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** The Library's Songs page lists the library's songs; a tap plays the list from that song. */
@RunWith(RobolectricTestRunner::class)
class SongDetailsFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
        useFreshDatabase(app)
    }

    @After
    fun tearDown() {
        activityController?.pause()?.stop()?.destroy()
        // Leave no bound service, open database or live library pipeline to the next test.
        serviceController?.destroy()
        MusicServiceBridge.service = null
        DataManager.InstanceHolder.INSTANCE.run {
            listOf(cacheDisposable, songsDisposable, excludeDisposable, ignoreDisposable).forEach { it?.dispose() }
        }
        DatabaseProvider.database = null
    }

    private var serviceController: org.robolectric.android.controller.ServiceController<MusicService>? = null

    private var activityController: org.robolectric.android.controller.ActivityController<AppCompatActivity>? = null

    private fun addSong(id: Long, title: String) {
        val file = File(app.filesDir, "Music/$title.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", id); put("title", title); put("artist", "Artist"); put("artist_id", 1L)
            put("album", "Album"); put("album_id", 1L); put("_data", file.path); put("duration", 200_000L)
        })
    }

    private fun settle(until: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<SongItemView>()

    private fun title(row: SongItemView) = row.findViewById<TextView>(R.id.title).text.toString()

    @Test
    fun listsTheLibrarysSongsAndPlaysTheTappedOne() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        addSong(1, "Beta"); addSong(2, "Alpha"); addSong(3, "Gamma")
        val intent = Intent("android.media.browse.MediaBrowserService.Compat").setComponent(ComponentName(app, MusicService::class.java))
        serviceController = Robolectric.buildService(MusicService::class.java, intent).create()
        val service = serviceController!!.get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        MusicServiceBridge.bindMusicService(app)
        settle { MusicServiceBridge.isConnected() }

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { activityController = it }
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val page = SongDetailsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        settle { rows(list).size == 3 }

        // Sorted by title, under the header that counts them.
        assertEquals(listOf("Alpha", "Beta", "Gamma"), rows(list).map(::title))
        assertEquals("3 songs", page.requireView().findViewById<TextView>(R.id.count).text.toString())

        rows(list).first { title(it) == "Beta" }.performClick()
        val binder = MusicServiceBridge.service
        settle { binder.queueIndex == 1 && binder.isPlaying }
        // The whole list is queued in its order, playing from the tapped song.
        assertEquals(listOf(2L, 1L, 3L), binder.queue.toList())
        assertEquals(1, binder.queueIndex)
        assertTrue(binder.isPlaying)
        assertEquals("musicplayer.mp3player.playmusic.action.NOW_PLAYING", shadowOf(activity).nextStartedActivity.action)
    }
}
