package dev.android.player.framework.storage.provider

import android.content.ContentValues
import database.MusicProviderContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MusicStorageProviderTest {
    private val resolver get() = RuntimeEnvironment.getApplication().contentResolver

    private fun played(songId: Long) {
        resolver.insert(MusicProviderContract.RecentContract.recentUri, ContentValues().apply { put("songid", songId) })
        resolver.update(
            MusicProviderContract.withPath(MusicProviderContract.SongPlayCountContract.songPlayCountUri, "$songId"),
            ContentValues(), null, null
        )
    }

    private fun rows(uri: android.net.Uri, vararg columns: String): List<List<Long>> =
        resolver.query(uri, null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) columns.map { c.getLong(c.getColumnIndexOrThrow(it)) } else null }.toList()
        }

    @Test
    fun playsLandInRecentAndInThePlayCounts() {
        useFreshDatabase(RuntimeEnvironment.getApplication())
        played(7)
        Thread.sleep(5)
        played(8)
        Thread.sleep(5)
        played(7)
        // Recent keeps one row a song, newest play first, counting the plays.
        assertEquals(listOf(listOf(7L, 2L), listOf(8L, 1L)), rows(MusicProviderContract.RecentContract.recentUri, "songid", "total_count"))
        // Play counts come most played first.
        assertEquals(listOf(listOf(7L, 2L), listOf(8L, 1L)), rows(MusicProviderContract.SongPlayCountContract.songPlayCountUri, "songid", "total_count"))

        // A song's count goes with it; counting a play needs the song id in the path.
        resolver.delete(MusicProviderContract.withPath(MusicProviderContract.SongPlayCountContract.songPlayCountUri, "7"), null, null)
        assertThrows(IllegalArgumentException::class.java) {
            resolver.update(MusicProviderContract.SongPlayCountContract.songPlayCountUri, ContentValues(), null, null)
        }
        assertEquals(listOf(listOf(8L, 1L)), rows(MusicProviderContract.SongPlayCountContract.songPlayCountUri, "songid", "total_count"))
    }
}
