package app.moreactions

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import album.ui.AlbumsListFragment
import app.library.DataManager
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.data.model.Album
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.edit.EditTagsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** An album's more sheet, opened from its row on the Albums page: queue actions, playlist, tags, cover and delete. */
@RunWith(RobolectricTestRunner::class)
class AlbumMoreDialogTest {
    private val rig = FolderGenreSheetRig()

    @Before fun setUp() = rig.setUp()

    @After fun tearDown() = rig.tearDown()

    @Test
    fun theSheetsActionsWorkOnTheAlbumsSongs() {
        rig.addSong(1, "Music", "Alpha"); rig.addSong(4, "Music", "Delta"); rig.addSong(2, "Rock", "Beta", albumId = 2); rig.addSong(3, "Rock", "Gamma", albumId = 2)
        rig.start(longArrayOf(1L, 4L))
        val page = AlbumsListFragment()
        rig.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        rig.settle { list.childCount == 3 }

        rig.checkQueueAndPlaylistActions(list, "Album", AlbumMoreDialog::class.java)

        // Edit tags opens the tag editor for the album; change cover asks for an image first.
        rig.openSheet(list, "Album 2", AlbumMoreDialog::class.java)
        rig.tapShown(R.id.action_more_edit_tags)
        val editor = shadowOf(rig.activity).nextStartedActivity
        assertEquals(EditTagsActivity::class.java.name, editor.component!!.className)
        assertEquals(2L, editor.getParcelableExtra<Album>("args")!!.id)
        rig.openSheet(list, "Album 2", AlbumMoreDialog::class.java)
        rig.tapShown(R.id.action_more_change_cover)
        rig.settle { shadowOf(rig.activity).peekNextStartedActivity() != null }
        val picker = shadowOf(rig.activity).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)

        // Delete asks first; confirmed, the album's files are gone, and with them its songs' rows in the
        // library, a playlist and the queue; its row leaves the page.
        val rock = File(rig.app.filesDir, "Rock").path
        val playlistId = bw0.d("Road Trip", 0)
        bw0.e(playlistId, listOf("$rock/Beta.mp3", "$rock/Gamma.mp3", File(rig.app.filesDir, "Music/Alpha.mp3").path))
        rig.confirmDeleteOfSecondRow(list, "Album", AlbumMoreDialog::class.java)
        // the playlist's and the library's rows go on the delete's own thread, after the page's row
        rig.settle { DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playlistId).size == 1 && DataManager.InstanceHolder.INSTANCE.getSongsByAlbum(2L).blockingFirst().isEmpty() }
        assertEquals(listOf(1L), DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playlistId).map { it.id })
        rig.settle { rig.binder.queue.none { it == 2L || it == 3L } }
        assertEquals(emptyList<Long>(), rig.binder.queue.filter { it == 2L || it == 3L })
        assertEquals(emptyList<Long>(), DataManager.InstanceHolder.INSTANCE.getSongsByAlbum(2L).blockingFirst().map { it.id })
    }
}
