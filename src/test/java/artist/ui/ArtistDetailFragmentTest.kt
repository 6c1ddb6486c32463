package artist.ui

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.database.provider.DatabaseProvider
import app.library.DataManager
import dev.android.player.framework.storage.provider.useFreshDatabase
import app.ui.components.BioAlbumsView
import dev.android.player.framework.data.model.Song
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.songdetail.SongListAdapter
import java.io.File
import java.util.concurrent.TimeUnit

/** An artist's page, opened for its id in a plain activity, shows the artist and lists its songs and albums. */
@RunWith(RobolectricTestRunner::class)
class ArtistDetailFragmentTest {

    @Test
    fun listsTheSongsAndAlbumsOfTheArtist() {
        val app = RuntimeEnvironment.getApplication()
        useFreshDatabase(app)
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        val db = DatabaseProvider.getDatabase(app)
        // (id, artist id, album id): artist 5 has two songs on two albums, artist 6 one song
        listOf(Triple(1L, 5L, 10L), Triple(2L, 6L, 20L), Triple(3L, 5L, 30L)).forEach { (id, artistId, albumId) ->
            val file = File(dir, "song$id.mp3").apply { writeBytes(ByteArray(60_000)) }
            db.insert("musics", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("_id", id); put("title", "Song $id"); put("album_id", albumId); put("album", "Album $albumId")
                put("artist_id", artistId); put("artist", "Artist $artistId"); put("_data", file.absolutePath); put("duration", 200_000)
            })
        }
        // the library has read the seeded songs (its cached lists outlive a test) before the page opens
        DataManager.InstanceHolder.INSTANCE.getSongsByArtist(5L).filter { it.size == 2 }.timeout(10, TimeUnit.SECONDS).blockingFirst()

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = ArtistDetailFragment.Factory.newInstance(5L)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = fragment.recyclerView.adapter as SongListAdapter
        var titles = emptyList<String>()
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            titles = adapter.items.map { (it as Song).title }.sorted()
            if (titles.size == 2 && fragment.headerView!!.albums.size == 2 && fragment.binding!!.detailTitle.text.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(listOf("Song 1", "Song 3"), titles)
        val header: BioAlbumsView = fragment.headerView!!
        assertEquals(listOf("Album 10", "Album 30"), header.albums.map { it.name }.sorted())
        assertEquals("2 albums", header.findViewById<TextView>(R.id.count).text.toString())
        // the album row's adapter (made by ActionAdapterFactory) lists both albums
        assertEquals(2, header.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // the page is titled with the artist's name, and its songs know their source
        assertEquals("Artist 5", fragment.binding!!.detailTitle.text.toString())
        assertEquals(5L, adapter.sourceIdPair.first)
    }
}
