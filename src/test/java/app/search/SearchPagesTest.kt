/*
 * Drives SearchActivity with typed queries against two songs in a fresh database. It checks the
 * all page, the songs, albums, artists and playlists pages, the YouTube page and the empty state.
 * A YoutubeStandInServer serves the results page; its address is stored in the YouTube settings
 * before each test. Results arrive asynchronously, so the checks poll: the first test loops until
 * every page's rows match, and the others use settle. tearDown stops the server and any bound
 * service, disposes DataManager's subscriptions and drops the database reference.
 */
package app.search

import android.content.ContentValues
import android.content.ComponentName
import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.library.DataManager
import app.logging.PlayerThread
import app.playback.MusicServiceBridge
import app.ui.search2.SearchFragment
import app.search2.SearchAllFragment
import dev.android.player.business.service.MusicService
import dev.android.player.widget.misc.ViewPagerCompat
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import android.content.Context
import android.view.View
import android.view.ViewGroup
import java.net.URL
import dev.android.player.framework.data.model.PlayList
import musicplayer.mp3player.playmusic.ui.detail.DetailContainerActivity
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity
import standin.youtube.YoutubeStandInServer
import org.robolectric.shadows.ShadowMediaPlayer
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

/** A query typed in the search screen lists the matching songs, albums, artists and playlists on the all page (its "more" turns to their page) and the matching albums, artists and playlists on its pages (a tap opens one; the query opens on the YouTube page); no match offers the scan and the YouTube page. */
@RunWith(RobolectricTestRunner::class)
class SearchPagesTest {

    /**
     * One server per test instance; every expected YouTube URL is built from its baseUrl.
     */
    private val youtube = YoutubeStandInServer()

    @Before
    fun pointTheYoutubePageAtTheStandIn() {
        // commit writes synchronously, so the prefix is stored before the activity is built. A
        // query is appended to it: "roc" gives baseUrl + "results?search_query=roc".
        RuntimeEnvironment.getApplication().getSharedPreferences(YoutubeSettings.PREFS, Context.MODE_PRIVATE).edit()
            .putString(YoutubeSettings.KEY_RESULTS_URL, youtube.baseUrl() + "results?search_query=").commit()
    }

    @After
    fun tearDown() {
        youtube.stop()
        // A service bound by a test is stopped and awaited until it no longer plays, so playback
        // does not run on into the next test.
        MusicServiceBridge.service?.let { binder ->
            binder.stop()
            settle { !binder.isPlaying }
        }
        // The bridge's binder is cleared even when no service was bound, leaving the static field
        // empty for the next test.
        MusicServiceBridge.service = null
        DataManager.InstanceHolder.INSTANCE.run {
            listOf(cacheDisposable, songsDisposable, excludeDisposable, ignoreDisposable).forEach { it?.dispose() }
        }
        // Dropped so later tests do not reach this test's database through the static field.
        DatabaseProvider.database = null
    }

    /**
     * Up to 3000 passes about 10 ms apart, idling both the main looper and the player thread's
     * looper. It returns early once the condition holds.
     */
    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /**
     * Song 1 is on album "Rock Hits" by "The Rockers", and Song 2 is on "Quiet Hours" by Ann. Each
     * song's id is also its album id. The file paths are returned in id order.
     */
    private fun addSongs(): List<String> {
        val app = RuntimeEnvironment.getApplication()
        useFreshDatabase(app)
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        val db = DatabaseProvider.getDatabase(app)
        val songs = listOf(arrayOf(1L, "Rock Hits", 1L, "The Rockers"), arrayOf(2L, "Quiet Hours", 2L, "Ann"))
        // Each row array mixes Long and String, so the destructured values are Any and get cast
        // when they are put.
        return songs.map { (id, album, artistId, artist) ->
            val file = File(dir, "song$id.mp3").apply { writeBytes(ByteArray(60_000)) }
            db.insert("musics", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                // The duration is 200,000 ms, the same value the third test gives
                // ShadowMediaPlayer.
                put("_id", id as Long); put("title", "Song $id"); put("album_id", id); put("album", album as String)
                put("artist_id", artistId as Long); put("artist", artist as String)
                put("_data", file.absolutePath); put("duration", 200_000)
            })
            file.absolutePath
        }
    }

    @Test
    fun typedQueryListsMatchingAlbumsArtistsAndPlaylists() {
        val paths = addSongs()
        bw0.e(bw0.d("Road Rock", 0), paths)
        bw0.e(bw0.d("Evening", 0), paths)

        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Song 1 is expected on the songs page even though its title lacks "roc"; both its album
        // and its artist contain it. Song 2, Quiet Hours, Ann and Evening do not contain "roc" in
        // any case.
        activity.findViewById<EditText>(R.id.search_input).setText("roc")

        val fragments = activity.supportFragmentManager.fragments
        val pages = fragments.filterIsInstance<SearchBaseFragment>()
        // the all page (the pager's first) lists every part under its header
        val expected = mapOf(SearchAllFragment::class.java to listOf("Songs", "Song 1", "Albums", "Rock Hits", "Artists", "The Rockers", "Playlists", "Road Rock"),
            SearchFragment::class.java to listOf("Song 1"), SearchAlbumFragment::class.java to listOf("Rock Hits"),
            SearchArtistFragment::class.java to listOf("The Rockers"),
            SearchPlayListFragment::class.java to listOf("Road Rock"))
        // Polls every 50 ms for up to 30 seconds until each page's laid-out rows show exactly the
        // expected titles, then asserts, so a mismatch is reported with both maps.
        val deadline = System.currentTimeMillis() + 30_000
        var found: Map<Class<*>, List<String>>
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // Only laid-out children are read; each page's list is short enough that all its rows
            // are on screen.
            found = pages.associate { page ->
                val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)
                page.javaClass to (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
            }
        } while (found != expected && System.currentTimeMillis() < deadline)
        assertEquals(expected, found)
        // each header's "more" turns the pager to that part's page: songs 1, albums 2, artists 3, playlists 4
        val pager = activity.binding.viewpager as ViewPagerCompat
        val all = pages.single { it is SearchAllFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(0, pager.currentItem)
        // In the all page's list, rows 0, 2, 4 and 6 are the headers, because each is followed by
        // its single result. Their "more" buttons turn the pager to pages 1 through 4.
        listOf(0 to 1, 2 to 2, 4 to 3, 6 to 4).forEach { (row, page) ->
            all.getChildAt(row).findViewById<View>(R.id.more).performClick()
            assertEquals(page, pager.currentItem)
        }
        // the YouTube page opens the web search (the stand-in page set up for the test) for the same query
        val web = fragments.filterIsInstance<SearchYoutubeFragment>().single().requireView().findViewById<WebView>(R.id.webview)
        // the YouTube page takes the query through its own debounce
        settle { shadowOf(web).lastLoadedUrl == youtube.baseUrl() + "results?search_query=roc" }
        assertEquals(youtube.baseUrl() + "results?search_query=roc", shadowOf(web).lastLoadedUrl)

        // a tapped album, artist or playlist opens its detail page (DetailContainerActivity's type 1, 2, 3)
        listOf(SearchAlbumFragment::class.java to 1, SearchArtistFragment::class.java to 2, SearchPlayListFragment::class.java to 3).forEach { (kind, type) ->
            pages.single { kind.isInstance(it) }.requireView().findViewById<RecyclerView>(R.id.recyclerview).getChildAt(0).performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(DetailContainerActivity::class.java.name, opened.component!!.className)
            assertEquals(type, opened.getIntExtra("detail_type", 0))
            // the tapped result goes with it: album 1, artist 1, the playlist itself
            if (type == 3) assertEquals("Road Rock", opened.getParcelableExtra<PlayList>("argument")!!.name)
            else assertEquals(1L, opened.getLongExtra("argument", 0))
        }
    }

    @Test
    fun anEmptyResultOffersTheScanAndTheYoutubePage() {
        addSongs()
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // "zzz" appears in no title, album, artist or playlist name.
        activity.findViewById<EditText>(R.id.search_input).setText("zzz")
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        // The empty view appears only once the search has finished with no results, so the test
        // waits for it to become visible.
        settle { page.emptyView?.visibility == View.VISIBLE }
        // The empty view's buttons are keyed by their text, so each can be found by its string
        // resource.
        val buttons = (page.emptyView!!.findViewById<ViewGroup>(R.id.container)).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
            .filterIsInstance<TextView>().associateBy { it.text.toString() }

        buttons.getValue(activity.getString(R.string.scan_library)).performClick()
        assertEquals(ScanMusicActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // "Search on YouTube" turns to the last page, which shows the query's results page served on this machine
        buttons.getValue(activity.getString(R.string.search_on_youtube)).performClick()
        val pager = activity.binding.viewpager as ViewPagerCompat
        // The YouTube page is the pager's last page, at index count - 1.
        assertEquals(pager.adapter!!.count - 1, pager.currentItem)
        val web = activity.supportFragmentManager.fragments.filterIsInstance<SearchYoutubeFragment>().single().requireView().findViewById<WebView>(R.id.webview)
        settle { shadowOf(web).lastLoadedUrl == youtube.baseUrl() + "results?search_query=zzz" }
        val url = shadowOf(web).lastLoadedUrl
        assertEquals(youtube.baseUrl() + "results?search_query=zzz", url)
        // The page is fetched over HTTP from the server to check that it is the results page for
        // the same query.
        assertTrue(URL(url).readText().contains("Results for zzz"))
    }

    @Test
    fun songsPageListsTheMatchingSongAndPlaysTheTappedOne() {
        val app = RuntimeEnvironment.getApplication()
        addSongs()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }
        // Bound the same way the queue test binds: requests with this intent reach the service
        // created here.
        val intent = Intent("android.media.browse.MediaBrowserService.Compat").setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        // The bridge binds through the registration above, and the test waits until it reports a
        // connection.
        MusicServiceBridge.bindMusicService(app)
        settle { MusicServiceBridge.isConnected() }

        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Only Song 2's title contains "song 2" in any case; Song 1 does not.
        activity.findViewById<EditText>(R.id.search_input).setText("song 2")
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
        settle { rows().size == 1 }
        // the songs page: only the matching song, its title's match in the accent colour
        val title = rows().single().findViewById<TextView>(R.id.title).text as Spanned
        assertEquals("Song 2", title.toString())
        // Exactly one foreground colour span means the matched run of the title is coloured once.
        assertEquals(1, title.getSpans(0, title.length, ForegroundColorSpan::class.java).size)

        rows().single().performClick()
        val binder = MusicServiceBridge.service
        settle { binder.isPlaying }
        // The current queue entry is id 2, the tapped song.
        assertEquals(2L, binder.queue[binder.queueIndex])
    }
}
