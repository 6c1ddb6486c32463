/*
 * Seeds three songs and a Rock genre into the provider registered under the "media" authority,
 * then starts the main screen. It starts the sync service from the intent the screen asked for, so
 * the library pages can fill. A table of (page, row, detail class, songs) then drives one round
 * per Library page: show the page, tap the row on the visible page, and read the song titles of
 * the fragment now in the container. It then checks a DetailFragment's titles, opens and dismisses
 * the sort dialog, and presses Back. Each wait is a predicate passed to StartPath.settle and is
 * asserted again afterwards.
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
import album.ui.AlbumDetailFragment
import app.genre.ui.GenreDetailFragment
import app.main.MainFragment
import app.ui.detail.DetailFragment
import app.ui.folder.FolderSongsFragment
import artist.ui.ArtistDetailFragment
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
import sortdialog.SortSelectionDialog

/** The Library's Folders, Albums, Artists and Genres pages: a row (the first of each) opens its detail page with its songs (an album, artist or genre page under its name as the title) and its sort icon; Back returns. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BrowseDetailTest {
    @After
    fun forgetTheService() = StartPath.forget()

    @Test
    fun eachPagesRowOpensItsDetailPageAndBackReturns() {
        val app = StartPath.app()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // Genre id 5 is reused below in the Members URI, which ties songs to this genre.
        app.contentResolver.insert(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, ContentValues().apply { put("_id", 5); put("name", "Rock") })
        // (title, folder, album, artist, in Rock)
        listOf(
            listOf("Morning Light", "Home", "First Album", "Ann", true),
            listOf("Night Drive", "Road", "First Album", "Ann", false),
            listOf("River Song", "Road", "Second Album", "Bob", true),
        ).forEachIndexed { i, (title, folder, album, artist, rock) ->
            val file = File(app.filesDir, "$folder/$title.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
            // _id is i + 1, so the songs get ids 1, 2 and 3. Ann's songs get artist_id 1 and Bob's
            // get 2; First Album gets album_id 1 and Second Album gets 2. date_added is in
            // seconds, one minute ago, and _size matches the 60,000 bytes written to each file.
            app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("_id", i + 1L); put("_data", file.path); put("title", title as String); put("artist", artist as String)
                put("artist_id", if (artist == "Ann") 1L else 2L); put("album", album as String); put("album_id", if (album == "First Album") 1L else 2L)
                put("duration", 200_000); put("_size", 60_000L); put("date_added", System.currentTimeMillis() / 1000 - 60); put("mime_type", "audio/mpeg")
            })
            // Only Morning Light (id 1) and River Song (id 3) join genre 5, which is why those two
            // are the Rock page's expected songs.
            if (rock == true) app.contentResolver.insert(MediaStore.Audio.Genres.Members.getContentUri("external", 5), ContentValues().apply { put("audio_id", i + 1) })
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Drains the services the app asked to start until the VelveTecService intent appears;
        // first throws if the sequence ends without one.
        val sync = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == VelveTecService::class.java.name }
        // Creates the service with that intent and runs onStartCommand with flags 0 and start id
        // 1.
        Robolectric.buildService(VelveTecService::class.java, sync).create().startCommand(0, 1)
        // The Library pager is the one whose adapter has 6 pages; the table below uses its pages 2
        // to 5.
        val pager = main.window.decorView.allViews().filterIsInstance<ViewPager>().first { it.adapter?.count == 6 }

        // (page, row to tap, detail page, its songs)
        listOf(
            listOf(2, "Home", FolderSongsFragment::class.java, listOf("Morning Light")),
            listOf(3, "First Album", AlbumDetailFragment::class.java, listOf("Morning Light", "Night Drive")),
            listOf(4, "Ann", ArtistDetailFragment::class.java, listOf("Morning Light", "Night Drive")),
            listOf(5, "Rock", GenreDetailFragment::class.java, listOf("Morning Light", "River Song")),
        ).forEach { (page, row, detail, songs) ->
            pager.setCurrentItem(page as Int, false)
            var rowView: View? = null
            StartPath.settle {
                // A ViewPager keeps neighbouring pages attached, so only the child whose left edge
                // equals scrollX (the page on screen) is searched; otherwise a same-named row on
                // the next page could match.
                rowView = (0 until pager.childCount).map { pager.getChildAt(it) }.filter { it.left == pager.scrollX }
                    .flatMap { it.allViews() }.filterIsInstance<RecyclerView>().flatMap { list ->
                    (0 until list.childCount).map { list.getChildAt(it) }
                }.firstOrNull { r -> r.allViews().any { it is TextView && it.text.toString() == row } }
                rowView != null
            }
            // If no row was found, rowView is still null here and the !! throws.
            rowView!!.performClick()
            var shown: androidx.fragment.app.Fragment? = null
            var titles = emptyList<String>()
            StartPath.settle {
                // After the tap, the detail page replaces the main page in fragment_container.
                shown = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
                // The songs sit below the page's headers, so they are read from its song list's adapter.
                titles = shown?.view?.allViews().orEmpty().filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? SongListAdapter }
                    .flatMap { it.items.filterIsInstance<Song>() }.map { it.title }.sorted()
                // Titles are sorted before comparing, so the expected lists are written in sorted
                // order and the adapter's own order does not matter.
                titles == songs
            }
            println("$row -> ${shown?.javaClass?.simpleName}: $titles")
            assertEquals(detail, shown?.javaClass)
            assertEquals(songs, titles)
            // a detail page shows the row's name as its title, in its header and in its collapsed toolbar
            if (shown is DetailFragment) {
                // The lambda reads both views again on each call, so the check below sees the
                // current text rather than the text at first read.
                val shownTitles = { listOf(R.id.detail_title, R.id.toolbar_title).map { shown!!.requireView().findViewById<TextView>(it).text.toString() } }
                StartPath.settle { shownTitles() == listOf(row, row) }
                assertEquals(listOf(row, row), shownTitles())
            }
            // the detail page's sort icon opens the sort dialog over it
            shown!!.requireView().findViewById<View>(R.id.sort).performClick()
            // The sort dialog is hosted in the detail fragment's child manager, not the
            // activity's; dismissNow removes it before Back is pressed.
            StartPath.settle { shown!!.childFragmentManager.fragments.any { it is SortSelectionDialog } }
            (shown!!.childFragmentManager.fragments.single { it is SortSelectionDialog } as SortSelectionDialog).dismissNow()

            main.onBackPressedDispatcher.onBackPressed()
            val top = { main.supportFragmentManager.findFragmentById(R.id.fragment_container) }
            // The main page must be the fragment in the container and also not hidden, since a
            // hidden fragment would still be found by id.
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
