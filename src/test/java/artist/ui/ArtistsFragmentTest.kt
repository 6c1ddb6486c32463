/*
 * Robolectric tests that fill a fresh database with songs, host ArtistsFragment in a bare
 * FragmentActivity and read back what its RecyclerView draws. The first test checks the artist
 * rows, the header's artist count, its strip of recently played artists and where the header's
 * buttons lead. The second checks the strip's order when two artists were played at different
 * times. Rows and the strip fill in asynchronously, so both tests poll: they idle the main looper,
 * read the views and sleep until the expected number of children appears or the rounds run out.
 */
package artist.ui

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import database.MusicProviderContract
import musicplayer.mp3player.playmusic.ui.detail.DetailContainerActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.database.provider.DatabaseProvider
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sortdialog.SortSelectionDialog
import java.io.File

/** The Artists page, hosted in a plain activity, lists the artists of the songs in the database with their album and song counts, the recently played ones in its header. */
@RunWith(RobolectricTestRunner::class)
class ArtistsFragmentTest {

    /** A fresh database holding one song, with its file, per (id, artist id, artist). */
    private fun addSongs(vararg songs: Triple<Long, Long, String>) = RuntimeEnvironment.getApplication().let { app ->
        useFreshDatabase(app)
        // Each song gets a 60,000-byte file under filesDir/Music, so the path stored in _data
        // names a file that exists on disk.
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        // The block returns the database it filled, which the second test uses to write recent
        // rows with chosen times.
        DatabaseProvider.getDatabase(app).also { db ->
            songs.forEach { (id, artistId, artist) ->
                val file = File(dir, "song$id.mp3").apply { writeBytes(ByteArray(60_000)) }
                // album_id is the song id, so each song is an album of its own, while artist_id is
                // what groups songs under one artist.
                db.insert("musics", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                    put("_id", id); put("title", "Song $id"); put("album_id", id); put("album", "Album $id")
                    put("artist_id", artistId); put("artist", artist); put("_data", file.absolutePath); put("duration", 200_000)
                })
            }
        }
    }

    @Test
    fun listsTheArtistsOfTheSongsInTheDatabase() {
        val app = RuntimeEnvironment.getApplication()
        // Zoe (artist 20) has songs 1 and 3 and Ann (artist 10) has song 2. Zoe is inserted first,
        // so the expected order Ann, Zoe is not insertion order. Zoe's album ids 1 and 3 give the
        // expected "2 albums | 2 songs", and Ann's single song gives "1 album | 1 song".
        addSongs(Triple(1L, 20L, "Zoe"), Triple(2L, 10L, "Ann"), Triple(3L, 20L, "Zoe"))

        // song 2 (Ann) was played lately
        app.contentResolver.insert(MusicProviderContract.RecentContract.recentUri, ContentValues().apply { put("songid", 2L) })

        // The activity is set up before the fragment is added, and commitNow attaches the fragment
        // synchronously so requireView works right after.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ArtistsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        var titles = emptyList<String>()
        // Up to 600 rounds of 50 ms, about 30 seconds, for the rows to load; the header is
        // filtered out by type so only artist rows count.
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            titles = (0 until list.childCount).map { list.getChildAt(it) }.filter { it !is ArtistHeaderView }
                .map { it.findViewById<TextView>(R.id.title).text.toString() }
            // Stops once both artists are drawn; if they never are, titles keeps the last reading
            // and the assertion below reports it.
            if (titles.size == 2) break
            Thread.sleep(50)
        }
        assertEquals(listOf("Ann", "Zoe"), titles)
        // each row's More button shows a picture
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it !is ArtistHeaderView }
            .forEach { assertNotNull(it.findViewById<ImageView>(R.id.more).drawable) }
        // each row counts the artist's albums and songs
        assertEquals(listOf("1 album | 1 song", "2 albums | 2 songs"), (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it !is ArtistHeaderView }.map { it.findViewById<TextView>(R.id.description).text.toString() })
        // The header must be the list's first child; the cast throws ClassCastException if an
        // artist row sits there instead.
        val header = list.getChildAt(0) as ArtistHeaderView
        // Two distinct artist ids, 10 and 20, make the count 2.
        assertEquals("2 artists", header.findViewById<TextView>(R.id.count).text.toString())

        // the header's strip shows the recently played artist; a tap opens its detail page
        val strip = header.findViewById<RecyclerView>(R.id.recyclerview)
        // The strip loads apart from the rows, so it gets its own polling loop, stopping at one
        // child since only song 2 has a recent row.
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (strip.childCount == 1) break
            Thread.sleep(50)
        }
        assertEquals("Ann", strip.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        strip.getChildAt(0).performClick()
        // nextStartedActivity takes the oldest started intent not yet read, so each later call
        // sees only what came after it.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DetailContainerActivity::class.java.name, opened.component!!.className)
        // The extra is Ann's artist id 10, not the id 2 of the song that was played; the default 0
        // would show if the extra were missing.
        assertEquals(10L, opened.getLongExtra("argument", 0))

        // the header's sort button opens the sort dialog over the page
        header.findViewById<View>(R.id.sort).performClick()
        // Idling the main looper lets a pending fragment transaction run before the child fragment
        // manager is searched.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.childFragmentManager.fragments.any { it is SortSelectionDialog })

        // its manage button (ClickDispatcher2 kind 2) opens the artists' multi-select page
        header.findViewById<View>(R.id.manager).performClick()
        val manager = shadowOf(activity).nextStartedActivity
        assertEquals(musicplayer.mp3player.playmusic.ui.manager.ManagerActivity::class.java.name, manager.component!!.className)
        // getIntExtra defaults to -1, so the check fails both on a missing extra and on any other
        // kind.
        assertEquals(2, manager.getIntExtra("ArgSourceType", -1))
    }

    @Test
    fun theHeaderListsTheLatestPlayedArtistFirst() {
        // The returned database lets recent rows be written with their own timeplayed, rather than
        // through the content provider as in the first test.
        val db = addSongs(Triple(1L, 20L, "Zoe"), Triple(2L, 10L, "Ann"))
        // Ann's song was played 40 days ago, Zoe's just now.
        val now = System.currentTimeMillis()
        // 40L keeps the product in Long: 40 × 24 × 3600 × 1000 = 3,456,000,000 ms, more than
        // Int.MAX_VALUE, so Int arithmetic would overflow. Ann's row is inserted before Zoe's, so
        // a Zoe-first strip follows the times, not insertion order.
        listOf(2L to now - 40L * 24 * 3600 * 1000, 1L to now).forEach { (song, time) ->
            db.insert("recent", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("songid", song); put("timeplayed", time) })
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ArtistsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        var strip: RecyclerView? = null
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            // The header may not be bound yet, so the safe cast yields null and the loop keeps
            // waiting.
            strip = (list.getChildAt(0) as? ArtistHeaderView)?.findViewById(R.id.recyclerview)
            if ((strip?.childCount ?: 0) == 2) break
            Thread.sleep(50)
        }
        // strip!! throws if no header appeared within the 600 rounds.
        assertEquals(listOf("Zoe", "Ann"), (0 until strip!!.childCount).map { strip.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })
    }
}
