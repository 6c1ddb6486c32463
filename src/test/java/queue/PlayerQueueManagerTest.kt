/*
 * Robolectric tests of PlayerQueueManager over a small MediaSourceInfo2 item type. Each queue is
 * built with setSources from a list of ids and a start index. The tests check three things: how
 * repeat mode and user skips choose the item after the last one, how shuffle reorders
 * activeSources around the current item and then restores it, and how updateSources places new
 * items into originSources under strategy 0 or 1.
 */
package queue

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import media.source.MediaSourceInfo2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerQueueManagerTest {
    /**
     * As a data class, Item compares by its id, so assertions can match queue entries against
     * fresh Item values.
     */
    private data class Item(val n: Long) : MediaSourceInfo2 {
        override fun getId() = n
        override fun getUri(): Uri = Uri.parse("content://musicplayer.mp3player.playmusic.data/musics/$n")
    }

    private fun queueOf(vararg ids: Long, start: Int = 0) =
        PlayerQueueManager<Item>(RuntimeEnvironment.getApplication()).apply {
            setSources(ids.map { Item(it) }, start, null, true)
        }

    @Test
    fun repeatModesDecideWhatPlaysAfterTheLastItem() {
        // Start index 2 makes item 3, the last one, the current item.
        val queue = queueOf(1, 2, 3, start = 2)
        assertEquals(Item(3), queue.currentSource)
        // With the default repeat mode, a non-user step past the last item gives null.
        assertNull(queue.getNextSource(false))
        queue.setRepeatMode(2)
        assertEquals(Item(1), queue.getNextSource(false))
        queue.setRepeatMode(1)
        // Mode 2 wraps to the first item, and mode 1 repeats the current one.
        assertEquals(Item(3), queue.getNextSource(false))
        // A skip by the user always wraps, whatever the repeat mode.
        queue.setRepeatMode(0)
        assertEquals(Item(1), queue.getNextSource(true))
        // getNextSource does not move the current item. It stays at index 2, so the previous item
        // is index 1, which is item 2.
        assertEquals(Item(2), queue.getPreviousSource(true))
    }

    @Test
    fun shuffleKeepsTheCurrentItemFirstAndOffRestoresItsPlace() {
        val queue = queueOf(1, 2, 3, 4, 5, start = 3)
        var modes = 0
        queue.onModeChanged = { _, _ -> modes++ }
        queue.setShuffleMode(1)
        // The current item 4, at index 3, moves to the head of the shuffled list, and the position
        // becomes 0.
        assertEquals(Item(4), queue.activeSources[0])
        assertEquals(0, queue.position)
        // The shuffled order is random, so only the membership is compared.
        assertEquals(setOf(1L, 2L, 3L, 4L, 5L), queue.activeSources.map { it.n }.toSet())
        queue.setShuffleMode(0)
        assertEquals(3, queue.position)
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L), queue.activeSources.map { it.n })
        // Turning shuffle on and then off fires onModeChanged once each.
        assertEquals(2, modes)
    }

    @Test
    fun playNextInsertsAfterTheCurrentItemAndDropsDuplicates() {
        val queue = queueOf(1, 2, 3, 4, start = 2)
        // Strategy 0 (play next): 2 sits before the current item and moves behind it.
        queue.updateSources(queue.originSources, listOf(Item(2), Item(5)), 0)
        // The current item is 3 at index 2. Item 2 is taken from before it and reinserted right
        // after it, followed by 5, so the queue becomes 1,3,2,5,4.
        assertEquals(listOf(1L, 3L, 2L, 5L, 4L), queue.originSources.map { it.n })
        // Strategy 1 (add to queue) appends; an item already queued is not added twice.
        queue.updateSources(queue.originSources, listOf(Item(6), Item(1)), 1)
        assertEquals(listOf(1L, 3L, 2L, 5L, 4L, 6L), queue.originSources.map { it.n })
    }

    @Test
    fun playNextKeepsTheItemsAfterTheCurrentOneAndInsertsBehindIt() {
        val queue = queueOf(1, 2, 3, 4, 5, start = 3)
        // 1 and 2 sit before the current item 4, 5 after it; all three play next.
        queue.updateSources(queue.originSources, listOf(Item(1), Item(2), Item(5)), 0)
        // The current item is 4. Items 1, 2 and 5 are removed and reinserted right behind it in
        // the given order, so the queue becomes 3,4,1,2,5.
        assertEquals(listOf(3L, 4L, 1L, 2L, 5L), queue.originSources.map { it.n })
    }
}
