/*
 * Seeds three songs into the provider registered under the "media" authority, then starts the main
 * screen and runs its sync service from the intent it asked for. It then calls bw0 twice with song
 * paths: "Road Trip" with Morning Light's and River Song's, and the favourites id with Night
 * Drive's. On the two-page pager's Playlist page, each row from a table is found inside
 * PlaylistFragment and tapped. The test then checks which fragment took the container and the
 * songs its SongListAdapter holds, and Back must leave MainFragment shown.
 */
package musicplayer.mp3player.playmusic.ui.main

import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.main.MainFragment
import app.playlist.PlaylistDetailFragment
import app.playlist.PlaylistFragment
import app.playlist.SongsFragment
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sync.VelveTecService
import java.io.File
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.StartPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.mediastore.MediaStoreStandIn
import ui.songdetail.SongListAdapter

/** The main screen's Playlist tab: a user playlist's row opens its songs page, My favourite its detail page; Back returns. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PlaylistDetailFromMainTest {
    @After
    fun forgetTheService() = StartPath.forget()

    @Test
    fun userPlaylistRowOpensItsSongsAndBackReturns() {
        val app = StartPath.app()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // mapIndexed returns each file's path, so later calls can name songs by path; ids are i +
        // 1, giving 1, 2 and 3.
        val paths = listOf("Morning Light", "Night Drive", "River Song").mapIndexed { i, title ->
            val file = File(app.filesDir, "Music/$title.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
            app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("_id", i + 1L); put("_data", file.path); put("title", title); put("artist", "Ann"); put("artist_id", 1L)
                put("album", "First Album"); put("album_id", 1L); put("duration", 200_000); put("_size", 60_000L)
                put("date_added", System.currentTimeMillis() / 1000 - 60); put("mime_type", "audio/mpeg")
            })
            file.path
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val sync = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == VelveTecService::class.java.name }
        Robolectric.buildService(VelveTecService::class.java, sync).create().startCommand(0, 1)
        // paths[0] and paths[2] are Morning Light and River Song, the songs the Road Trip row is
        // expected to list.
        bw0.e(bw0.d("Road Trip", 0), listOf(paths[0], paths[2]))
        // paths[1] is Night Drive, the only song expected on the My favourite page.
        bw0.e(PlayList.SPECIAL_ID_FAVORITE, listOf(paths[1]))

        // The two-page pager carries the Library and Playlist tabs; page 1 is Playlist, and it is
        // shown without animation.
        val pager = main.window.decorView.allViews().filterIsInstance<ViewPager>().first { it.adapter?.count == 2 }
        pager.setCurrentItem(1, false)
        // (row to tap, its page, its songs)
        listOf(
            Triple("Road Trip", SongsFragment::class.java, listOf("Morning Light", "River Song")),
            Triple("My favourite", PlaylistDetailFragment::class.java, listOf("Night Drive")),
        ).forEach { (row, page, songs) ->
            var rowView: View? = null
            StartPath.settle {
                // The row is searched only within PlaylistFragment, which sits in the child
                // manager of one of the activity's top-level fragments.
                val tab = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is PlaylistFragment }
                rowView = tab?.view?.allViews().orEmpty().filterIsInstance<RecyclerView>().flatMap { list ->
                    (0 until list.childCount).map { list.getChildAt(it) }
                }.firstOrNull { r -> r.allViews().any { it is TextView && it.text.toString() == row } }
                rowView != null
            }
            // A null rowView, left when no row matched, makes the !! throw here.
            rowView!!.performClick()

            var shown: androidx.fragment.app.Fragment? = null
            var titles = emptyList<String>()
            StartPath.settle {
                shown = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
                // The songs are read from the SongListAdapter items rather than from row views, so
                // songs outside the laid-out area still count; sorting makes the comparison
                // order-free.
                titles = shown?.view?.allViews().orEmpty().filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? SongListAdapter }
                    .flatMap { it.items.filterIsInstance<Song>() }.map { it.title }.sorted()
                titles == songs
            }
            println("$row -> ${shown?.javaClass?.simpleName}: $titles")
            assertEquals(page, shown?.javaClass)
            assertEquals(songs, titles)

            main.onBackPressedDispatcher.onBackPressed()
            val top = { main.supportFragmentManager.findFragmentById(R.id.fragment_container) }
            // The check requires MainFragment to be on top and not hidden, since it can be in the
            // container while hidden.
            StartPath.settle { top().let { it is MainFragment && !it.isHidden } }
            assertTrue(top().let { it is MainFragment && !it.isHidden })
        }
    }

    /**
     * Lists the view itself and then every descendant, depth first.
     */
    private fun View.allViews(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).allViews() } else listOf(this)
}
