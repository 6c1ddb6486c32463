package lyrics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The Now Playing lyrics tab looks the current song's lyrics up and shows their lines, or the not-found view. */
@RunWith(RobolectricTestRunner::class)
class LyricsFragmentTest {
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
        // The page's streams (song, player position) are static: end them with the page so later tests don't drive it.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(DisposableMap.getDisposableHandler().looper).idle()
        server.stop()
    }

    /** Opens Now Playing on its lyrics tab while [title] is the current song. */
    private fun showPageFor(id: Long, title: String, artist: String, until: (LyricsFragment) -> Boolean): LyricsFragment {
        SessionState.songSubject.onNext(Song().apply { this.id = id; path = "/music/$title.mp3"; this.title = title; artistName = artist })
        val built = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller = built
        built.get().setTheme(R.style.Theme_Player)
        val activity = built.setup().get()
        val container = NowPlayingContainerFragment().apply { arguments = bundleOf("EXTRA_TAB_INDEX" to 2) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        val deadline = System.currentTimeMillis() + 10_000
        var page: LyricsFragment? = null
        while (page?.binding?.let { until(page!!) } != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            page = container.childFragmentManager.findFragmentByTag("f2") as LyricsFragment?
        }
        return page!!
    }

    @Test
    fun showsTheLinesOfTheCurrentSongsLyrics() {
        File(held, "Hello - Adele.lrc").writeText("[00:01.00]Hello, it's me\n[00:05.00]I was wondering\n")

        val page = showPageFor(101, "Hello", "Adele") { it.binding!!.lrcText.rows.size == 2 }
        val binding = page.binding!!
        val lrc = binding.lrcText
        assertEquals(listOf("Hello, it's me", "I was wondering"), lrc.rows.map { it.text })
        assertEquals(listOf(1000L, 5000L), lrc.rows.map { it.time })

        // Drawn, the lines are laid out and the loading text gives way to them.
        lrc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        lrc.layout(0, 0, 1080, 1600)
        lrc.draw(Canvas(Bitmap.createBitmap(1080, 1600, Bitmap.Config.ARGB_8888)))
        assertEquals(View.INVISIBLE, lrc.loadingView.visibility)
        assertEquals(listOf("Hello, it's me", "I was wondering"), lrc.rows.map { row -> row.segments.joinToString("") { it.text } })

        // Auto-matched lyrics offer feedback and more, not reset; the not-found view stays hidden.
        assertEquals(View.VISIBLE, lrc.visibility)
        assertEquals(View.GONE, binding.loadingLyricsFailedView.visibility)
        assertEquals(View.VISIBLE, binding.btnLyricsFeedback.visibility)
        assertEquals(View.VISIBLE, binding.btnLyricsMore.visibility)
        assertEquals(View.GONE, binding.btnLyricsReset.visibility)
    }

    @Test
    fun noLyricsFoundShowsTheNotFoundViewAndAsksForTheSongInfo() {
        val page = showPageFor(102, "Nothing", "Nobody") { it.binding!!.loadingLyricsFailedView.visibility == View.VISIBLE }
        val binding = page.binding!!
        val notFound = binding.loadingLyricsFailedView.binding
        assertEquals(View.GONE, binding.lrcText.visibility)
        assertEquals(page.getString(R.string.music3_lyrics_no_found), notFound.tvEmptyText.text.toString())
        assertEquals(View.VISIBLE, notFound.btnSearchGoogle.visibility)
        assertEquals(View.VISIBLE, notFound.btnAddLocal.visibility)
        assertEquals(View.GONE, notFound.btnRetry.visibility)
        assertEquals(View.GONE, binding.btnLyricsMore.visibility)

        // A fresh miss on the shown tab asks for the song's title and artist to search with.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.childFragmentManager.fragments.any { it is SongInfoDialogFragment })
    }
}
