package musicplayer.mp3player.playmusic.ui.manager

import android.Manifest
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.click.DeleteSongDialog
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.playback.MusicServiceBridge
import app.playback.SessionState
import app.songs.SongChooseAdapter
import app.songs.SongSelectionDialog
import appcontext.AppContextHolder
import dev.android.player.business.service.MusicService
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.mediastore.MediaStoreStandIn
import java.io.File

/** The song manager lists the library's songs; select all + play makes them the service's queue. */
@RunWith(RobolectricTestRunner::class)
class ManagerActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun forgetTheService() {
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
    }

    private fun addSong(id: Long, title: String) {
        val file = File(app.filesDir, "$title.mp3").apply { writeBytes(ByteArray(60_000)) }
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", id); put("title", title); put("artist", "Ann"); put("artist_id", 1L)
            put("album", "Album"); put("album_id", 1L); put("_data", file.path); put("duration", 180_000L)
        })
    }

    private fun settle(until: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun listsTheSongsAndPlaysTheSelection() {
        AppContextHolder.set(app)
        useFreshDatabase(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        addSong(1, "One"); addSong(2, "Two"); addSong(3, "Three")
        val serviceIntent = Intent("android.media.browse.MediaBrowserService.Compat")
            .setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, serviceIntent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent, serviceIntent.component, service.onBind(serviceIntent))
        MusicServiceBridge.bindMusicService(app)
        settle { MusicServiceBridge.isConnected() }

        val intent = Intent(app, ManagerActivity::class.java).putExtra("ArgSourceType", 0)
        val activity = Robolectric.buildActivity(ManagerActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag(SongSelectionDialog::class.java.simpleName) as SongSelectionDialog
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        settle { list.adapter?.itemCount == 3 }
        assertEquals(3, list.adapter!!.itemCount)

        // Nothing is selected yet: no play action until select all is tapped.
        assertEquals(0, page.viewModel.selectedItems.size)
        activity.findViewById<CheckedTextView>(R.id.selector).performClick()
        assertEquals(3, page.viewModel.selectedItems.size)
        shadowOf(activity).clickMenuItem(R.id.action_play)
        settle { MusicServiceBridge.service.queue.size == 3 }
        assertEquals(listOf(1L, 2L, 3L), MusicServiceBridge.service.queue.toList().sorted())
    }

    @Test
    fun deletesTheSelectedSong() {
        AppContextHolder.set(app)
        useFreshDatabase(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        addSong(1, "One"); addSong(2, "Two")
        val activity = Robolectric.buildActivity(ManagerActivity::class.java, Intent(app, ManagerActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        settle { list.adapter?.itemCount == 2 }

        // Select the song "One" by tapping its row, then delete and confirm in the sheet.
        val adapter = list.adapter as SongChooseAdapter
        val holder = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, (0 until 2).first { adapter.getItem(it).title == "One" }) }
        holder.itemView.performClick()
        shadowOf(activity).clickMenuItem(R.id.action_delete)
        settle { activity.supportFragmentManager.fragments.any { it is DeleteSongDialog } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DeleteSongDialog>().single()
        sheet.requireView().findViewById<View>(R.id.btn_delete).performClick()
        settle { list.adapter!!.itemCount == 1 }

        assertFalse(File(app.filesDir, "One.mp3").exists())
        val rows = DatabaseProvider.getDatabase(app).getReadableDatabase().query("SELECT title FROM musics", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        assertEquals(listOf("Two"), rows)
        assertEquals(1, list.adapter!!.itemCount)
    }
}
