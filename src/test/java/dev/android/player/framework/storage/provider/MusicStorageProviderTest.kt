/*
 * Exercises the music content provider through the app's ContentResolver, with each test starting
 * on a fresh database. played records a play by inserting into recent and then updating the song's
 * play-count row. rows and strings read every row of a query into lists of the named columns. The
 * tests check ordering and aggregation for recent and play counts. They also check the play queue,
 * the hidden-folder list, song, album and playlist reads, and opening a song's file by its row.
 */
package dev.android.player.framework.storage.provider

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import app.database.provider.DatabaseProvider
import java.io.File
import java.io.FileNotFoundException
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

    /**
     * The values are empty, so the counted play comes only from the song id appended to the path.
     */
    private fun played(songId: Long) {
        resolver.insert(MusicProviderContract.RecentContract.recentUri, ContentValues().apply { put("songid", songId) })
        resolver.update(
            MusicProviderContract.withPath(MusicProviderContract.SongPlayCountContract.songPlayCountUri, "$songId"),
            ContentValues(), null, null
        )
    }

    /**
     * generateSequence stops at the first null, which happens once moveToNext fails; use closes
     * the cursor. getColumnIndexOrThrow throws if a named column is absent.
     */
    private fun rows(uri: android.net.Uri, vararg columns: String): List<List<Long>> =
        resolver.query(uri, null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) columns.map { c.getLong(c.getColumnIndexOrThrow(it)) } else null }.toList()
        }

    @Test
    fun playsLandInRecentAndInThePlayCounts() {
        useFreshDatabase(RuntimeEnvironment.getApplication())
        played(7)
        // The short sleeps keep the three plays apart in time, so newest-first order has no ties.
        // Plays 7, 8, 7 leave song 7 newest with 2 plays.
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
            // Without a song id in the path the update throws IllegalArgumentException.
            resolver.update(MusicProviderContract.SongPlayCountContract.songPlayCountUri, ContentValues(), null, null)
        }
        // After song 7's row is deleted, only song 8 with its single play remains.
        assertEquals(listOf(listOf(8L, 1L)), rows(MusicProviderContract.SongPlayCountContract.songPlayCountUri, "songid", "total_count"))
    }

    /**
     * Same cursor walk as rows, but reads one column as strings.
     */
    private fun strings(uri: Uri, column: String): List<String> =
        resolver.query(uri, null, null, null, null)!!.use { c -> generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow(column)) else null }.toList() }

    @Test
    fun queueFoldersSongsAndPlaylistsGoThroughTheProvider() {
        val app = RuntimeEnvironment.getApplication()
        useFreshDatabase(app)
        // The saved play queue: written in one go, read back, cleared.
        val queue = MusicProviderContract.PlaybackQueueContract.playbackQueueUri
        // Tracks 5 and 3 get source positions 0 and 1 and read back in that order.
        val rows = listOf(5L, 3L).mapIndexed { i, id -> ContentValues().apply { put("trackid", id); put("sourceid", 0); put("sourcetype", 0); put("sourceposition", i) } }
        assertEquals(2, resolver.bulkInsert(queue, rows.toTypedArray()))
        assertEquals(listOf("5", "3"), strings(queue, "trackid"))
        // A delete with no selection clears the whole queue and returns 2.
        assertEquals(2, resolver.delete(queue, null, null))

        // A hidden folder is kept, listed and dropped by its row.
        val hidden = resolver.insert(MusicProviderContract.IncexcContract.incexcUri, ContentValues().apply { put("data", "/music/away") })!!
        assertEquals(listOf("/music/away"), strings(MusicProviderContract.IncexcContract.incexcUri, "data"))
        // Deleting the row URI returned by insert removes just that folder, leaving the list
        // empty.
        assertEquals(1, resolver.delete(hidden, null, null))
        assertEquals(emptyList<String>(), strings(MusicProviderContract.IncexcContract.incexcUri, "data"))

        // Songs, albums and playlists are read; a song's file opens through its row.
        val song = File(app.filesDir, "a.mp3").apply { writeBytes(ByteArray(1234)) }
        val db = DatabaseProvider.getDatabase(app)
        // Rows are written straight into the database the provider was pointed at by
        // useFreshDatabase, so the reads below go through the provider to see them.
        db.insert("musics", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("_id", 9); put("title", "A"); put("album_id", 1); put("artist_id", 1); put("_data", song.path) })
        db.insert("albums", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("_id", 1); put("album", "First") })
        // insert returns the new row id, used as this playlist's playlist_id.
        val list = db.insert("playlist", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("name", "Road"); put("add_time", 1) })
        db.insert("playlist_music", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("playlist_id", list); put("_data", song.path); put("_order", 0); put("add_time", 1) })
        val musics = MusicProviderContract.MusicsContract.musicsUri
        assertEquals(listOf("A"), strings(MusicProviderContract.withPath(musics, "9"), "title"))
        assertEquals(listOf("First"), strings(MusicProviderContract.AlbumsContract.albumsUri, "album"))
        // (the favourites list comes with the database)
        assertEquals(listOf("My Favourite", "Road"), strings(Uri.withAppendedPath(MusicProviderContract.contentUri, "playlist"), "name"))
        assertEquals(listOf(song.path), strings(Uri.withAppendedPath(MusicProviderContract.contentUri, "playlist_music"), "_data"))
        // The descriptor's length is the 1234 bytes written to the song's file.
        resolver.openAssetFileDescriptor(MusicProviderContract.withPath(musics, "9"), "r")!!.use { assertEquals(1234L, it.length) }
        // A song the library lacks has no file to open.
        assertThrows(FileNotFoundException::class.java) { resolver.openAssetFileDescriptor(MusicProviderContract.withPath(musics, "10"), "r") }
    }
}
