package app.moreactions

import android.content.ContentValues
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

/** A genre's more sheet: add to queue appends the genre's songs after the queue. */
@RunWith(RobolectricTestRunner::class)
class GenreMoreDialogTest {
    private val rig = FolderGenreSheetRig()

    @Before fun setUp() = rig.setUp()

    @After fun tearDown() = rig.tearDown()

    @Test
    fun addToQueueAppendsTheGenre() {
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
    }
}
