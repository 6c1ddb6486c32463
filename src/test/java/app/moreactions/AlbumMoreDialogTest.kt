package app.moreactions

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import album.ui.AlbumsListFragment
import app.click.DeleteSongDialog
import app.library.DataManager
import com.google.android.gms.internal.ads.bw0
import app.playlist.AddToPlaylistFragment
import dev.android.player.framework.data.model.Album
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.edit.EditTagsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

        // Play next: the album's songs go right after the playing one.
        rig.openSheet(list, "Album 2", AlbumMoreDialog::class.java)
        rig.tapShown(R.id.action_more_play_next)
        rig.settle { rig.binder.queue.size == 4 }
        assertEquals(1L, rig.binder.queue[0])
        assertEquals(setOf(2L, 3L), rig.binder.queue.slice(1..2).toSet())
        assertEquals(4L, rig.binder.queue[3])

        // Play: the album's songs alone become the queue; add to queue then adds another album's at the end.
        rig.openSheet(list, "Album 2", AlbumMoreDialog::class.java)
        rig.tapShown(R.id.action_more_play)
        rig.settle { rig.binder.queue.size == 2 }
        assertEquals(setOf(2L, 3L), rig.binder.queue.toSet())
        rig.openSheet(list, "Album 1", AlbumMoreDialog::class.java)
        rig.tapShown(R.id.action_more_add_to_queue)
        rig.settle { rig.binder.queue.size == 4 }
        assertEquals(setOf(1L, 4L), rig.binder.queue.drop(2).toSet())

        // Add to playlist: the playlist chooser opens with the album's files.
        rig.openSheet(list, "Album 2", AlbumMoreDialog::class.java)
        rig.tapShown(R.id.action_more_add_to_playlist)
        rig.settle { rig.activity.supportFragmentManager.fragments.any { it is AddToPlaylistFragment } }
        val chooser = rig.activity.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistFragment>().single()
        val rock = File(rig.app.filesDir, "Rock").path
        assertEquals(setOf("$rock/Beta.mp3", "$rock/Gamma.mp3"), chooser.requireArguments().getStringArrayList("paths")!!.toSet())
        chooser.dismiss()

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
        val playlistId = bw0.d("Road Trip", 0)
        bw0.e(playlistId, listOf("$rock/Beta.mp3", "$rock/Gamma.mp3", File(rig.app.filesDir, "Music/Alpha.mp3").path))
        rig.openSheet(list, "Album 2", AlbumMoreDialog::class.java)
        rig.tapShown(R.id.action_more_delete)
        rig.settle { rig.activity.supportFragmentManager.fragments.any { it is DeleteSongDialog } }
        val confirm = rig.activity.supportFragmentManager.fragments.filterIsInstance<DeleteSongDialog>().single()
        confirm.requireView().findViewById<View>(R.id.btn_delete).performClick()
        rig.settle { list.childCount == 2 }
        assertFalse(File(rock, "Beta.mp3").exists() || File(rock, "Gamma.mp3").exists())
        assertTrue(File(rig.app.filesDir, "Music/Alpha.mp3").exists() && File(rig.app.filesDir, "Music/Delta.mp3").exists())
        assertEquals(2, list.childCount)
        assertEquals(listOf(1L), DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playlistId).map { it.id })
        rig.settle { rig.binder.queue.none { it == 2L || it == 3L } }
        assertEquals(emptyList<Long>(), rig.binder.queue.filter { it == 2L || it == 3L })
        assertEquals(emptyList<Long>(), DataManager.InstanceHolder.INSTANCE.getSongsByAlbum(2L).blockingFirst().map { it.id })
    }
}
