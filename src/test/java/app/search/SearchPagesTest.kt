package app.search

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.artists.SearchArtistFragment
import app.database.provider.DatabaseProvider
import app.playlist2.SearchPlayListFragment
import app.ui.search.SearchAlbumFragment
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.storage.provider.useFreshDatabase
import java.io.File
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A query typed in the search screen lists the matching albums, artists and playlists on its pages (and opens it on YouTube). */
@RunWith(RobolectricTestRunner::class)
class SearchPagesTest {

    @Test
    fun typedQueryListsMatchingAlbumsArtistsAndPlaylists() {
        val app = RuntimeEnvironment.getApplication()
        useFreshDatabase(app)
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        val db = DatabaseProvider.getDatabase(app)
        val songs = listOf(arrayOf(1L, "Rock Hits", 1L, "The Rockers"), arrayOf(2L, "Quiet Hours", 2L, "Ann"))
        val paths = songs.map { (id, album, artistId, artist) ->
            val file = File(dir, "song$id.mp3").apply { writeBytes(ByteArray(60_000)) }
            db.insert("musics", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("_id", id as Long); put("title", "Song $id"); put("album_id", id); put("album", album as String)
                put("artist_id", artistId as Long); put("artist", artist as String)
                put("_data", file.absolutePath); put("duration", 200_000)
            })
            file.absolutePath
        }
        bw0.e(bw0.d("Road Rock", 0), paths)
        bw0.e(bw0.d("Evening", 0), paths)

        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.search_input).setText("roc")

        val fragments = activity.supportFragmentManager.fragments
        val pages = fragments.filterIsInstance<SearchBaseFragment>()
        val expected = mapOf(SearchAlbumFragment::class.java to listOf("Rock Hits"),
            SearchArtistFragment::class.java to listOf("The Rockers"),
            SearchPlayListFragment::class.java to listOf("Road Rock"))
        val deadline = System.currentTimeMillis() + 10_000
        var found: Map<Class<*>, List<String>>
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            found = pages.associate { page ->
                val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)
                page.javaClass to (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
            }
        } while (found != expected && System.currentTimeMillis() < deadline)
        assertEquals(expected, found)
        // the YouTube page opens the web search for the same query
        val web = fragments.filterIsInstance<SearchYoutubeFragment>().single().requireView().findViewById<WebView>(R.id.webview)
        assertEquals("https://m.youtube.com/results?search_query=roc", shadowOf(web).lastLoadedUrl)
    }
}
