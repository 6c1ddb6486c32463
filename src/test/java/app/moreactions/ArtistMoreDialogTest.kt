package app.moreactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import artist.ui.ArtistsFragment
import app.click.DeleteSongDialog
import app.playlist.AddToPlaylistFragment
import dev.android.player.framework.data.model.Artist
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

/** An artist's more sheet, opened from its row on the Artists page: queue actions, playlist, tags and delete. */
@RunWith(RobolectricTestRunner::class)
class ArtistMoreDialogTest {
    private val rig = FolderGenreSheetRig()

    @Before fun setUp() = rig.setUp()

    @After fun tearDown() = rig.tearDown()

    @Test
    fun theSheetsActionsWorkOnTheArtistsSongs() {
        rig.addSong(1, "Music", "Alpha"); rig.addSong(4, "Music", "Delta"); rig.addSong(2, "Rock", "Beta", artistId = 2); rig.addSong(3, "Rock", "Gamma", artistId = 2)
        rig.start(longArrayOf(1L, 4L))
        val page = ArtistsFragment()
        rig.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        rig.settle { list.childCount == 3 }

        // Play next: the artist's songs go right after the playing one.
        rig.openSheet(list, "Artist 2", ArtistMoreDialog::class.java)
        rig.tapShown(R.id.action_more_play_next)
        rig.settle { rig.binder.queue.size == 4 }
        assertEquals(1L, rig.binder.queue[0])
        assertEquals(setOf(2L, 3L), rig.binder.queue.slice(1..2).toSet())
        assertEquals(4L, rig.binder.queue[3])

        // Play: the artist's songs alone become the queue; add to queue then adds another artist's at the end.
        rig.openSheet(list, "Artist 2", ArtistMoreDialog::class.java)
        rig.tapShown(R.id.action_more_play)
        rig.settle { rig.binder.queue.size == 2 }
        assertEquals(setOf(2L, 3L), rig.binder.queue.toSet())
        rig.openSheet(list, "Artist 1", ArtistMoreDialog::class.java)
        rig.tapShown(R.id.action_more_add_to_queue)
        rig.settle { rig.binder.queue.size == 4 }
        assertEquals(setOf(1L, 4L), rig.binder.queue.drop(2).toSet())

        // Add to playlist: the playlist chooser opens with the artist's files.
        rig.openSheet(list, "Artist 2", ArtistMoreDialog::class.java)
        rig.tapShown(R.id.action_more_add_to_playlist)
        rig.settle { rig.activity.supportFragmentManager.fragments.any { it is AddToPlaylistFragment } }
        val chooser = rig.activity.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistFragment>().single()
        val rock = File(rig.app.filesDir, "Rock").path
        assertEquals(setOf("$rock/Beta.mp3", "$rock/Gamma.mp3"), chooser.requireArguments().getStringArrayList("paths")!!.toSet())
        chooser.dismiss()

        // Edit tags opens the tag editor for the artist.
        rig.openSheet(list, "Artist 2", ArtistMoreDialog::class.java)
        rig.tapShown(R.id.action_more_edit_tags)
        val editor = shadowOf(rig.activity).nextStartedActivity
        assertEquals(EditTagsActivity::class.java.name, editor.component!!.className)
        assertEquals(2L, editor.getParcelableExtra<Artist>("args")!!.id)

        // Delete asks first; confirmed, the artist's files are gone and its row leaves the page.
        rig.openSheet(list, "Artist 2", ArtistMoreDialog::class.java)
        rig.tapShown(R.id.action_more_delete)
        rig.settle { rig.activity.supportFragmentManager.fragments.any { it is DeleteSongDialog } }
        val confirm = rig.activity.supportFragmentManager.fragments.filterIsInstance<DeleteSongDialog>().single()
        confirm.requireView().findViewById<View>(R.id.btn_delete).performClick()
        rig.settle { list.childCount == 2 }
        assertFalse(File(rock, "Beta.mp3").exists() || File(rock, "Gamma.mp3").exists())
        assertTrue(File(rig.app.filesDir, "Music/Alpha.mp3").exists() && File(rig.app.filesDir, "Music/Delta.mp3").exists())
        assertEquals(2, list.childCount)
    }
}
