package app.moreactions

import android.view.View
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

/** A folder's more sheet: play replaces the queue with the folder's songs, and only that folder's; hide drops the folder. */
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

        // the folder row's more button opens the sheet
        val rows = FolderAdapter().apply { setItems(listOf(folder)) }
        FolderMoreClick(rows, folder).onClick(View(rig.activity))
        rig.tapShown(R.id.action_more_play)
        rig.settle { rig.binder.queue.toSet() == setOf(2L, 3L) }

        assertEquals(setOf(2L, 3L), rig.binder.queue.toSet())
        assertEquals(2, rig.binder.queue.size)

        // hide: the folder leaves the list and the library
        rig.settle { rig.activity.supportFragmentManager.fragments.isEmpty() }
        FolderMoreClick(rows, folder).onClick(View(rig.activity))
        rig.tapShown(R.id.action_more_hide)
        rig.settle { rows.items.isEmpty() && DataManager.InstanceHolder.INSTANCE.searchSongs(folder.path).blockingFirst().isEmpty() }
        assertEquals(emptyList<Directory>(), rows.items)
        assertEquals(emptyList<Long>(), DataManager.InstanceHolder.INSTANCE.searchSongs(folder.path).blockingFirst().map { it.id })
    }
}
