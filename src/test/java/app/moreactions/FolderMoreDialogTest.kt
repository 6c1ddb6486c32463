package app.moreactions

import android.view.View
import androidx.fragment.app.DialogFragment
import app.click.DeleteSongDialog
import app.playlist.AddToPlaylistFragment
import org.junit.Assert.assertFalse
import app.library.DataManager
import app.ui.folder.FolderAdapter
import app.ui.folder.FolderMoreClick
import dev.android.player.framework.data.model.Directory
import musicplayer.mp3player.playmusic.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A folder's more sheet: play replaces the queue with the folder's songs, and only that folder's; the queue actions, add to playlist, hide and delete. */
@RunWith(RobolectricTestRunner::class)
class FolderMoreDialogTest {
    private val rig = FolderGenreSheetRig()

    @Before fun setUp() = rig.setUp()

    @After fun tearDown() = rig.tearDown()

    @Test
    fun playPlaysTheFolder() {
        rig.addSong(1, "Music", "Alpha"); rig.addSong(2, "Rock", "Beta"); rig.addSong(3, "Rock", "Gamma")
        rig.start(longArrayOf(1L))
        val folder = Directory().apply { path = File(rig.app.filesDir, "Rock").path; name = "Rock"; songCount = 2 }

        assertEquals(listOf(2L, 3L), DataManager.InstanceHolder.INSTANCE.searchSongs(folder.path).blockingFirst().map { it.id }.sorted())

        // the folder row's more button opens the sheet; play next puts the folder's songs after the playing one
        val music = Directory().apply { path = File(rig.app.filesDir, "Music").path; name = "Music"; songCount = 1 }
        val rows = FolderAdapter().apply { setItems(listOf(music, folder)) }
        fun open(dir: Directory, action: Int) {
            rig.settle { rig.activity.supportFragmentManager.fragments.none { it is DialogFragment } }
            FolderMoreClick(rows, dir).onClick(View(rig.activity)); rig.tapShown(action)
        }
        open(folder, R.id.action_more_play_next)
        rig.settle { rig.binder.queue.size == 3 }
        assertEquals(1L, rig.binder.queue[0])
        assertEquals(setOf(2L, 3L), rig.binder.queue.drop(1).toSet())

        open(folder, R.id.action_more_play)
        rig.settle { rig.binder.queue.toSet() == setOf(2L, 3L) }

        assertEquals(setOf(2L, 3L), rig.binder.queue.toSet())
        assertEquals(2, rig.binder.queue.size)

        // add to queue appends another folder's songs; add to playlist opens the chooser with the folder's files
        open(music, R.id.action_more_add_to_queue)
        rig.settle { rig.binder.queue.size == 3 }
        assertEquals(1L, rig.binder.queue[2])
        open(folder, R.id.action_more_add_to_playlist)
        rig.settle { rig.activity.supportFragmentManager.fragments.any { it is AddToPlaylistFragment } }
        val chooser = rig.activity.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistFragment>().single()
        assertEquals(setOf("Beta", "Gamma").map { "${folder.path}/$it.mp3" }.toSet(), chooser.requireArguments().getStringArrayList("paths")!!.toSet())
        chooser.dismiss()

        // hide: the folder leaves the list and the library
        open(folder, R.id.action_more_hide)
        rig.settle { rows.items == listOf(music) && DataManager.InstanceHolder.INSTANCE.searchSongs(folder.path).blockingFirst().isEmpty() }
        assertEquals(listOf(music), rows.items)
        assertEquals(emptyList<Long>(), DataManager.InstanceHolder.INSTANCE.searchSongs(folder.path).blockingFirst().map { it.id })

        // delete asks first; confirmed, the folder's file is gone
        open(music, R.id.action_more_delete)
        rig.settle { rig.activity.supportFragmentManager.fragments.any { it is DeleteSongDialog } }
        rig.activity.supportFragmentManager.fragments.filterIsInstance<DeleteSongDialog>().single()
            .requireView().findViewById<View>(R.id.btn_delete).performClick()
        rig.settle { !File(music.path, "Alpha.mp3").exists() }
        assertFalse(File(music.path, "Alpha.mp3").exists())
    }
}
