/*
 * Checks a folder page built from a Directory. It lists only that folder's songs, reorders them on
 * a title sort, and on a tap queues the folder's songs in the bound MusicService, starting at the
 * tapped one. Songs are inserted through MediaStoreStandIn, copied into the app database by
 * VelveTecUtil.syncMediaStore, and then read by the page. setUp and tearDown reset the static
 * bridge, the session flag, the database and DataManager's subscriptions, because these outlive
 * one test's Application. settle pumps the player thread's looper as well as the main one.
 */
package app.ui.folder

import android.Manifest
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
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
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.storage.provider.useFreshDatabase
import dev.android.player.framework.storage.sort.data.SortStatus
import musicplayer.mp3player.playmusic.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import sortdialog.SortSelectionDialog
import standin.mediastore.MediaStoreStandIn
import java.io.File

/** A folder's page lists the songs of that folder only, sortable; a tap plays them from that song. */
@RunWith(RobolectricTestRunner::class)
class FolderSongsFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Kept in a field so tearDown can take the activity down even when the test fails partway.
     */
    private var activityController: ActivityController<AppCompatActivity>? = null

    @Before
    fun setUp() {
        // Static state that an earlier test may have left behind is cleared before anything binds.
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
        // Called before any song is added, so the inserts and the sync land in the database it
        // sets up.
        useFreshDatabase(app)
        // The flag is static, and another test sets it to true.
        MediaStoreStandIn.unreadable = false
        // Registers MediaStoreStandIn under the "media" authority, so content resolver calls on
        // MediaStore URIs reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
    }

    @After
    fun tearDown() {
        // Null-safe chain, so nothing runs if the test failed before the activity was built.
        activityController?.pause()?.stop()?.destroy()
        // Stops playback and waits until the binder reports not playing, so no playback carries
        // into the next test.
        MusicServiceBridge.service?.let { binder ->
            binder.stop()
            settle { !binder.isPlaying }
        }
        MusicServiceBridge.service = null
        // DataManager is a singleton shared across tests, so its subscriptions are disposed here;
        // null ones are skipped by ?.
        DataManager.InstanceHolder.INSTANCE.run {
            listOf(cacheDisposable, songsDisposable, excludeDisposable, ignoreDisposable).forEach { it?.dispose() }
        }
        // Clearing the singleton field makes the next test open its own database.
        DatabaseProvider.database = null
    }

    private fun addSong(id: Long, folder: String, title: String) {
        // Writes a real 60000-byte file in a folder under filesDir, creating the folder; its path
        // is what ties the song to that folder.
        val file = File(app.filesDir, "$folder/$title.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
        // Goes through the content resolver rather than the database, so a song only appears after
        // the sync copies it.
        app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_id", id); put("_data", file.path); put("title", title); put("artist", "Artist"); put("artist_id", 1L)
            put("album", "Album"); put("album_id", 1L); put("duration", 200_000); put("_size", 60_000L)
            // date_added is in seconds, set one minute in the past.
            put("date_added", System.currentTimeMillis() / 1000 - 60); put("mime_type", "audio/mpeg")
        })
    }

    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The player thread's looper is idled too, so work posted there also runs between
            // checks.
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /**
     * Only SongItemView children count, so other rows are skipped; sorting by top gives on-screen
     * order, because child order need not match it.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<SongItemView>().sortedBy { it.top }

    private fun title(row: SongItemView) = row.findViewById<TextView>(R.id.title).text.toString()

    @Test
    fun listsTheFolderSongsAndPlaysTheTappedOne() {
        // Every file the shadow MediaPlayer opens reports a 200000 ms duration and no preparation
        // delay, so playback can start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Songs 1 and 3 are in Rock and song 2 is in Jazz, so the Rock page should list Beta and
        // Gamma.
        addSong(1, "Rock", "Beta"); addSong(2, "Jazz", "Alpha"); addSong(3, "Rock", "Gamma")
        // Copies the three inserted songs into the app database, which is where the page reads
        // from.
        VelveTecUtil.syncMediaStore(app)
        val intent = Intent("android.media.browse.MediaBrowserService.Compat").setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        MusicServiceBridge.bindMusicService(app)
        settle { MusicServiceBridge.isConnected() }

        activityController = Robolectric.buildActivity(AppCompatActivity::class.java)
        activityController!!.get().setTheme(R.style.AppTheme)
        val activity = activityController!!.setup().get()
        // The path must match the folder that addSong wrote the Rock files into.
        val folder = Directory().apply { path = File(app.filesDir, "Rock").path; name = "Rock" }
        val page = FolderSongsFragment.Factory.newInstance(folder)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireRecyclerView()
        // Rows appear only after the page's data arrives on a later looper turn.
        settle { rows(list).size == 2 }

        // Only the Rock folder's songs, not Jazz's.
        assertEquals(listOf("Beta", "Gamma"), rows(list).map(::title).sorted())

        // The header's sort icon opens the sort dialog; a title sort, descending, reorders the list.
        page.requireView().findViewById<View>(R.id.sort).performClick()
        // Only the dialog's appearance is checked; the choice is then delivered by calling the
        // page directly.
        settle { page.childFragmentManager.fragments.any { it is SortSelectionDialog } }
        // The choice the dialog would report: title with -1 for descending, so Gamma comes before
        // Beta.
        page.onSortSelection(SortStatus("title", -1))
        settle { rows(list).map(::title) == listOf("Gamma", "Beta") }
        assertEquals(listOf("Gamma", "Beta"), rows(list).map(::title))

        // Gamma is the song with id 3.
        val tapped = rows(list).first { title(it) == "Gamma" }
        tapped.performClick()
        val binder = MusicServiceBridge.service
        settle { binder.isPlaying }
        // The folder's songs are queued, playing from the tapped one.
        assertEquals(2, binder.queue.size)
        // Size 2 shows that Jazz's Alpha was left out, and the entry at the current index must be
        // Gamma's id, 3.
        assertEquals(3L, binder.queue[binder.queueIndex])
    }
}
