package ui.songdetail

import android.Manifest
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.database.provider.DatabaseProvider
import app.library.DataManager
import app.logging.PlayerThread
import app.playback.MusicServiceBridge
import app.playback.SessionState
import app.ui.components.SongItemView
import app.velvetec.VelveTecUtil
import dev.android.player.business.service.MusicService
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import sortdialog.SortSelectionDialog
import standin.mediastore.MediaStoreStandIn
import java.io.File

/** The Library's Songs page lists the library's songs; a pull reloads them; a tap plays the list from that song. */
@RunWith(RobolectricTestRunner::class)
class SongDetailsFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var activityController: ActivityController<AppCompatActivity>? = null

    @Before
    fun setUp() {
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
        useFreshDatabase(app)
        MediaStoreStandIn.unreadable = false
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
    }

    @After
    fun tearDown() {
        // Leave no screen, playing service, open database or live library pipeline to the next test.
        // (The service is not destroyed: that clears registries its next instances rely on.)
        activityController?.pause()?.stop()?.destroy()
        MusicServiceBridge.service?.let { binder ->
            binder.stop()
            settle { !binder.isPlaying }
        }
        MusicServiceBridge.service = null
        DataManager.InstanceHolder.INSTANCE.run {
            listOf(cacheDisposable, songsDisposable, excludeDisposable, ignoreDisposable).forEach { it?.dispose() }
        }
        DatabaseProvider.database = null
    }

    /** A song of the device's media library (added a minute ago). */
    private fun addSong(id: Long, title: String) {
        val file = File(app.filesDir, "Music/$title.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
        app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_id", id); put("_data", file.path); put("title", title); put("artist", "Artist"); put("artist_id", 1L)
            put("album", "Album"); put("album_id", 1L); put("duration", 200_000); put("_size", 60_000L)
            put("date_added", System.currentTimeMillis() / 1000 - 60); put("mime_type", "audio/mpeg")
        })
    }

    private fun settle(until: () -> Boolean) {
        repeat(3000) {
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
        // The app copies the media library into its database at start.
        VelveTecUtil.syncMediaStore(app)
        val intent = Intent("android.media.browse.MediaBrowserService.Compat").setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        MusicServiceBridge.bindMusicService(app)
        settle { MusicServiceBridge.isConnected() }

        activityController = Robolectric.buildActivity(AppCompatActivity::class.java)
        activityController!!.get().setTheme(R.style.AppTheme)
        val activity = activityController!!.setup().get()
        val page = SongDetailsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        val header = { page.requireView().findViewById<TextView>(R.id.count)?.text?.toString() }
        // The page also scans the included folders; its header counts the songs once that ends.
        settle { rows(list).size == 3 && header() == "3 songs" }

        // Sorted by title, under the header that counts them.
        assertEquals(listOf("Alpha", "Beta", "Gamma"), rows(list).map(::title))
        assertEquals("3 songs", header())

        // The header's sort icon opens the sort dialog on the page's current sort.
        page.requireView().findViewById<android.view.View>(R.id.sort).performClick()
        settle { page.childFragmentManager.fragments.any { it is SortSelectionDialog } }
        val sortDialog = page.childFragmentManager.fragments.filterIsInstance<SortSelectionDialog>().single()
        assertEquals(page.currentSort.key, sortDialog.statusArgument?.key)
        sortDialog.dismiss()

        // The page's scan finds no file to add; the fresh query of the songs after it tells how many
        // are new since the last scan. A pull to refresh after that finds none and says nothing.
        settle { ShadowToast.shownToastCount() == 1 }
        assertEquals("3 songs added", ShadowToast.getTextOfLatestToast())
        var reloads = 0
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { reloads++ }
        })
        page.loadSongs()
        settle { reloads > 0 }
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(listOf("Alpha", "Beta", "Gamma"), rows(list).map(::title))

        rows(list).first { title(it) == "Beta" }.performClick()
        val binder = MusicServiceBridge.service
        settle { binder.queueIndex == 1 && binder.isPlaying && shadowOf(activity).peekNextStartedActivity() != null }
        // The whole list is queued in its order, playing from the tapped song.
        assertEquals(listOf(2L, 1L, 3L), binder.queue.toList())
        assertEquals(1, binder.queueIndex)
        assertTrue(binder.isPlaying)
        assertEquals("musicplayer.mp3player.playmusic.action.NOW_PLAYING", shadowOf(activity).nextStartedActivity.action)
    }
}
