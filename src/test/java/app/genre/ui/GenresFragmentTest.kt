/*
 * Seeds three songs into the musics table, two in genre 7 "Rock" and one in genre 8 "Jazz", and
 * hosts GenresFragment in a plain FragmentActivity. It polls until the adapter lists exactly Jazz
 * and Rock, then starts a refresh and waits for the spinner to stop. Finally it lays out the list
 * and checks the count header and each genre's song count.
 */
package app.genre.ui

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.database.provider.DatabaseProvider
import app.library.useFreshLibrary
import java.io.File
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Genres page, hosted in a plain activity, lists the genres of the songs in the database. */
@RunWith(RobolectricTestRunner::class)
class GenresFragmentTest {

    @Test
    fun showsEachGenreWithItsSongCount() {
        val app = RuntimeEnvironment.getApplication()
        useFreshLibrary(app)
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        val db = DatabaseProvider.getDatabase(app)
        // Each Triple is (song id, genre id, genre name), which gives Rock 2 songs and Jazz 1.
        listOf(Triple(1L, 7L, "Rock"), Triple(2L, 7L, "Rock"), Triple(3L, 8L, "Jazz")).forEach { (id, genreId, genre) ->
            val file = File(dir, "song$id.mp3").apply { writeBytes(ByteArray(60_000)) }
            db.insert("musics", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("_id", id); put("title", "Song $id"); put("album_id", 1); put("artist_id", 1)
                put("_data", file.absolutePath); put("duration", 200_000); put("genre_id", genreId); put("genre", genre)
            })
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GenresFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // One 30 s budget for the genre wait; the refresh wait below gets another 30 s after it.
        val deadline = System.currentTimeMillis() + 30_000
        // earlier tests' lists may show first; the seeded genres follow
        while (fragment.adapter.items.map { it.name } != listOf("Jazz", "Rock") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // a pull on the list loads the genres again and then ends the spinner
        val pull = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // onRefresh is called directly, not by a pull gesture, so the spinner is switched on by
        // hand. The loop then waits for the fragment to switch it off.
        pull.isRefreshing = true
        fragment.onRefresh()
        while (pull.isRefreshing && System.currentTimeMillis() < deadline + 30_000) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(false, pull.isRefreshing)

        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // The list is measured and laid out at 1080×1920, so the RecyclerView adds its rows as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // the count header first, then the genres by name with their song counts
        assertEquals("2 genres", (rows[0].findViewById<TextView>(R.id.count)).text.toString())
        // drop(1) skips the count header. The expected text shows the singular "1 song" beside the
        // plural "2 songs".
        assertEquals(listOf("Jazz" to "1 song", "Rock" to "2 songs"), rows.drop(1).map {
            it.findViewById<TextView>(R.id.title).text.toString() to it.findViewById<TextView>(R.id.description).text.toString()
        })
    }
}
