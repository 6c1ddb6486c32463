/*
 * Tests PlaylistTasks.addSongs against a fresh database under Robolectric. A three-song playlist
 * gets a saved title sort in SessionStore, then addSongs is called with the same paths in a new
 * order. The test waits until the stored order follows the new list and the saved sort key is
 * "order" instead of "title".
 */
package app.playlist

import app.database.provider.DatabaseProvider
import app.rx.util.PlaylistSortEntry
import app.rx.util.SessionStore
import appcontext.AppContextHolder
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.provider.useFreshDatabase
import dev.android.player.framework.storage.sort.data.SortStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A playlist page leaving with a new song order stores it, and the sort chosen before gives way to it. */
@RunWith(RobolectricTestRunner::class)
class PlaylistTasksTest {

    @Test
    fun addSongsStoresTheOrderAndDropsTheSavedSort() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.set(app)
        useFreshDatabase(app)
        val id = bw0.d("Road Trip", 0)
        bw0.e(id, listOf("/music/a.mp3", "/music/b.mp3", "/music/c.mp3"))
        // The saved sort is title with value 1, which addSongs is expected to replace.
        SessionStore.update(PlaylistSortEntry(id, SortStatus("title", 1)))
        // Waits until the update can be read back before going on.
        waitUntil { SessionStore.getPlaylistSort(id).key == "title" }

        val playlist = bw0.i(app, id)
        // The songs carry only their path, and the order c, a, b differs from the order they were
        // added in.
        PlaylistTasks.addSongs(playlist, listOf("/music/c.mp3", "/music/a.mp3", "/music/b.mp3").map { Song().apply { path = it } })

        // Both the new order and the dropped title sort are awaited, because either may lag behind
        // the other.
        waitUntil { order(id).first() == "/music/c.mp3" && SessionStore.getPlaylistSort(id).key != "title" }
        assertEquals(listOf("/music/c.mp3", "/music/a.mp3", "/music/b.mp3"), order(id))
        assertEquals("order", SessionStore.getPlaylistSort(id).key)
    }

    /** The stored order as the page shows it ("order" descending). */
    private fun order(id: Long): List<String> =
        DatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).readableDatabase
            .query("SELECT _data FROM playlist_music WHERE playlist_id=? ORDER BY _order DESC", arrayOf(id.toString())).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }

    /**
     * Only sleeps and never idles a looper, so it waits for work done off the main thread, giving
     * up after 30 seconds.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }
}
