package app.moreactions

import android.content.ContentValues
import android.view.View
import app.click.DeleteSongDialog
import app.genre.ui.GenreMoreClick
import app.playback.MusicServiceBridge
import app.playlist.AddToPlaylistFragment
import dev.android.player.framework.data.model.IdType
import musicplayer.mp3player.playmusic.ui.edit.EditTagsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File
import androidx.core.os.bundleOf
import app.library.DataManager
import app.database.provider.DatabaseProvider
import dev.android.player.framework.data.model.Genre
import musicplayer.mp3player.playmusic.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A genre's more sheet: add to queue appends the genre's songs after the queue; play, play next, add to playlist, edit tags and delete act on its songs. */
@RunWith(RobolectricTestRunner::class)
class GenreMoreDialogTest {
    private val rig = FolderGenreSheetRig()

    @Before fun setUp() = rig.setUp()

    @After fun tearDown() = rig.tearDown()

    @Test
    fun itsActionsActOnTheGenresSongs() {
        rig.addSong(1, "Music", "Alpha"); rig.addSong(2, "Music", "Beta"); rig.addSong(3, "Music", "Gamma")
        rig.start(longArrayOf(1L))
        val db = DatabaseProvider.getDatabase(rig.app)
        db.update("musics", 0, ContentValues().apply { put("genre_id", 7L); put("genre", "Jazz") }, "_id IN (?, ?)", "2", "3")

        rig.settle { DataManager.InstanceHolder.INSTANCE.getSongsById(7L).blockingFirst().size == 2 }
        assertEquals(listOf(2L, 3L), DataManager.InstanceHolder.INSTANCE.getSongsById(7L).blockingFirst().map { it.id }.sorted())

        val sheet = GenreMoreDialog().apply { arguments = bundleOf("EXTRA_ARG_GENRE" to Genre(7L, "Jazz", null, 2)) }
        rig.tap(sheet, R.id.action_more_add_to_queue)
        rig.settle { rig.binder.queue.size == 3 }

        assertEquals(1L, rig.binder.queue[0])
        assertEquals(setOf(2L, 3L), rig.binder.queue.drop(1).toSet())

        // The genre row's more button opens the sheet for the rest. Play: the genre alone becomes the queue.
        val genre = Genre(7L, "Jazz", null, 2)
        fun open(action: Int) { GenreMoreClick(genre).onClick(View(rig.activity)); rig.tapShown(action) }
        open(R.id.action_more_play)
        rig.settle { rig.binder.queue.size == 2 }
        assertEquals(setOf(2L, 3L), rig.binder.queue.toSet())

        // Play next, on a queue without the genre: its songs go right after the playing one.
        MusicServiceBridge.openQueue(longArrayOf(1L), 0, 0L, IdType.NA, false)
        rig.settle { rig.binder.queue.toList() == listOf(1L) }
        open(R.id.action_more_play_next)
        rig.settle { rig.binder.queue.size == 3 }
        assertEquals(1L, rig.binder.queue[0])

        // Add to playlist opens the chooser with the genre's files; edit tags opens the editor on the genre.
        open(R.id.action_more_add_to_playlist)
        rig.settle { rig.activity.supportFragmentManager.fragments.any { it is AddToPlaylistFragment } }
        val chooser = rig.activity.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistFragment>().single()
        assertEquals(setOf("Beta", "Gamma").map { File(rig.app.filesDir, "Music/$it.mp3").path }.toSet(), chooser.requireArguments().getStringArrayList("paths")!!.toSet())
        chooser.dismiss()
        open(R.id.action_more_edit_tags)
        val editor = shadowOf(rig.activity).nextStartedActivity
        assertEquals(EditTagsActivity::class.java.name, editor.component!!.className)
        assertEquals(7L, editor.getParcelableExtra<Genre>("args")!!.id)

        // Delete asks first; confirmed, the genre's files are gone and the other song stays.
        open(R.id.action_more_delete)
        rig.settle { rig.activity.supportFragmentManager.fragments.any { it is DeleteSongDialog } }
        rig.activity.supportFragmentManager.fragments.filterIsInstance<DeleteSongDialog>().single()
            .requireView().findViewById<View>(R.id.btn_delete).performClick()
        rig.settle { !File(rig.app.filesDir, "Music/Beta.mp3").exists() && !File(rig.app.filesDir, "Music/Gamma.mp3").exists() }
        assertFalse(File(rig.app.filesDir, "Music/Beta.mp3").exists() || File(rig.app.filesDir, "Music/Gamma.mp3").exists())
        assertTrue(File(rig.app.filesDir, "Music/Alpha.mp3").exists())
    }
}
