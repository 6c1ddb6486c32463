/*
 * Tests the path from a lyrics miss through the web search overlay to imported lyrics. After the
 * page misses, Search opens `LyricsSearchFragment` as an overlay in the Now Playing container,
 * pointed at the server's search URL. The test does not render the web view; it fetches that URL
 * itself, takes the lyrics out of the HTML with Jsoup and puts them on the system clipboard. The
 * search page reacts to the clip by opening the import sheet with that text, and confirming it
 * saves lyrics that the lyrics page then shows with reset offered. Setup and teardown match the
 * lyrics page test: the server URLs go into the lyrics settings, and the activity is ended before
 * the loopers are drained and the server stopped.
 */
package lyrics

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.lyrics.LyricsSettings
import app.nowplaying.NowPlayingContainerFragment
import app.playback.SessionState
import appcontext.AppContextHolder
import dev.android.player.framework.data.model.Song
import java.io.File
import musicplayer.mp3player.playmusic.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.lyrics.LyricsStandInServer
import util.disposable.DisposableMap

/** Search on a song without lyrics opens the web search page; lyrics copied there and imported show on the lyrics page. */
@RunWith(RobolectricTestRunner::class)
class LyricsSearchFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: LyricsStandInServer
    private lateinit var held: File
    private var controller: ActivityController<AppCompatActivity>? = null

    @Before
    fun setUp() {
        AppContextHolder.set(app)
        held = File(app.cacheDir, "held-lyrics").apply { mkdirs() }
        server = LyricsStandInServer(held)
        app.getSharedPreferences(LyricsSettings.PREFS, Context.MODE_PRIVATE).edit()
            .putString(LyricsSettings.KEY_API_BASE_URL, server.baseUrl())
            .putString(LyricsSettings.KEY_SEARCH_BASE_URL, server.baseUrl())
            .commit()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(DisposableMap.getDisposableHandler().looper).idle()
        server.stop()
    }

    /**
     * Polls for up to 30 seconds, idling only the main looper between checks.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun textCopiedOnTheSearchPageShowsOnTheLyricsPage() {
        SessionState.songSubject.onNext(Song().apply { id = 201; path = "/music/Yesterday.mp3"; title = "Yesterday"; artistName = "Beatles" })
        controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller!!.get().setTheme(R.style.Theme_Player)
        val activity = controller!!.setup().get()
        val container = NowPlayingContainerFragment().apply { arguments = bundleOf("EXTRA_TAB_INDEX" to 2) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        // This is a function rather than a value because the page is created after the commit and
        // must be looked up again on each call.
        val page = { container.childFragmentManager.findFragmentByTag("f2") as LyricsFragment? }
        waitFor { page()?.binding?.loadingLyricsFailedView?.visibility == View.VISIBLE }

        // Nothing was found; the search page has the lyrics. Search opens it over Now Playing.
        File(held, "Yesterday - Beatles.txt").writeText("Yesterday, all my troubles\nseemed so far away")
        page()!!.binding!!.loadingLyricsFailedView.binding.btnSearchGoogle.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = container.childFragmentManager.findFragmentByTag("TAG_OVERLAY_FRAGMENT") as LyricsSearchFragment
        val url = shadowOf(search.binding!!.webView).lastLoadedUrl
        // The query is "lyrics", then the title, then the artist, joined by spaces that are
        // encoded as %20, for example "lyrics%20Yesterday%20Beatles".
        assertEquals(server.baseUrl() + "search?q=lyrics%20Yesterday%20Beatles", url)

        // The user reads the page the web view shows and copies the lyrics from it.
        val html = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        // The first `div` inside `main` holds the lyrics, with lines separated by `<br>`; turning
        // each `<br>` into a newline gives the two-line text the user would copy.
        val copied = Jsoup.parse(html).selectFirst("main div")!!.html().replace("<br>", "\n")
        // Setting the primary clip is the only trigger here: nothing else tells the search page
        // that text was copied.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("lyrics", copied))

        // The copy opens the import sheet with the copied text for the song; Import saves it.
        val sheet = { search.childFragmentManager.findFragmentByTag("LyricsImportFragment") as LyricsImportFragment? }
        waitFor { sheet()?.view != null }
        val sheetView = sheet()!!.requireView()
        // The sheet's input holds the copied text unchanged, newline included.
        assertEquals(copied, sheetView.findViewById<android.widget.EditText>(R.id.lyrics_input).text.toString())
        sheetView.findViewById<View>(R.id.btn_confirm).performClick()

        // The wait covers both the two rows and the reset button, because the rows can show before
        // the source is known to be the user's.
        waitFor { page()?.binding?.lrcText?.rows?.size == 2 && page()?.binding?.btnLyricsReset?.visibility == View.VISIBLE }
        val binding = page()!!.binding!!
        assertEquals(listOf("Yesterday, all my troubles", "seemed so far away"), binding.lrcText.rows.map { it.text })
        assertEquals(View.GONE, binding.loadingLyricsFailedView.visibility)
        // Lyrics the user saved offer reset, not feedback; the search page has closed.
        assertEquals(View.VISIBLE, binding.btnLyricsReset.visibility)
        // The overlay is both marked hidden on the container and removed from its fragment
        // manager.
        assertFalse(container.overlayShown)
        assertEquals(null, container.childFragmentManager.findFragmentByTag("TAG_OVERLAY_FRAGMENT"))
    }
}
