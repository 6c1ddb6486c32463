/*
 * Drives the Now Playing lyrics tab end to end against a local HTTP server. The server answers
 * from files in a directory named "Title - Artist" plus an extension. Each test pushes a song into
 * `SessionState.songSubject` and builds an activity holding `NowPlayingContainerFragment` on tab
 * index 2. It then polls the main looper until the lyrics page reaches the state the test waits
 * for, or until 30 seconds pass. Some tests also bind the real `MusicService` through a registered
 * binder and drive player seeking, and some read `LyricsRepository.store` to check what was cached
 * and from which source. `tearDown` must end the page before it drains the loopers and stops the
 * server, because the page's song and position streams outlive a single test.
 */
package lyrics

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.lyrics.LyricsRepository
import app.lyrics.LyricsSettings
import app.nowplaying.NowPlayingContainerFragment
import app.playback.MusicServiceBridge
import app.playback.SessionState
import appcontext.AppContextHolder
import dev.android.player.business.service.MusicService
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.provider.useFreshDatabase
import dev.android.player.lyrics.provider.data.LyricsFile
import java.io.File
import java.time.Duration
import musicplayer.mp3player.playmusic.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import standin.lyrics.LyricsStandInServer
import util.disposable.DisposableMap

/** The Now Playing lyrics tab looks the current song's lyrics up and shows their lines, or the not-found view. */
@RunWith(RobolectricTestRunner::class)
class LyricsFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Serves whatever lyrics files the test writes into `held`; a song with no matching file there
     * gets a miss.
     */
    private lateinit var server: LyricsStandInServer
    /**
     * A file written here under "Title - Artist.lrc" is what a lookup for that title and artist
     * can find, for example "Hello - Adele.lrc" for the song pushed in the first test.
     */
    private lateinit var held: File
    /**
     * Null until `showPageFor` builds an activity; `tearDown` uses it to pause, stop and destroy
     * that activity.
     */
    private var controller: ActivityController<AppCompatActivity>? = null

    @Before
    fun setUp() {
        AppContextHolder.set(app)
        held = File(app.cacheDir, "held-lyrics").apply { mkdirs() }
        server = LyricsStandInServer(held)
        // Both the lyrics API and the web search point at the same server. `commit` makes the URLs
        // readable before the first page is built, and the offline test later overwrites only the
        // API URL.
        app.getSharedPreferences(LyricsSettings.PREFS, Context.MODE_PRIVATE).edit()
            .putString(LyricsSettings.KEY_API_BASE_URL, server.baseUrl())
            .putString(LyricsSettings.KEY_SEARCH_BASE_URL, server.baseUrl())
            .commit()
    }

    @After
    fun tearDown() {
        // The page's streams (song, player position) are static: end them with the page so later tests don't drive it.
        controller?.pause()?.stop()?.destroy()
        // Idling the main looper first runs the destroy callbacks; the disposable handler's looper
        // is idled next so disposals posted there also run before the next test.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(DisposableMap.getDisposableHandler().looper).idle()
        // The server is stopped only after the page and its streams have ended.
        server.stop()
    }

    /** Opens Now Playing on its lyrics tab while [title] is the current song. */
    private fun showPageFor(id: Long, title: String, artist: String, path: String = "/music/$title.mp3", until: (LyricsFragment) -> Boolean): LyricsFragment {
        // The current song is set before any activity exists, so the page is first built with this
        // song as current.
        SessionState.songSubject.onNext(Song().apply { this.id = id; this.path = path; this.title = title; artistName = artist })
        val built = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller = built
        // The theme is set before `setup()` runs `onCreate`, so the page's views inflate with the
        // player theme's attributes.
        built.get().setTheme(R.style.Theme_Player)
        val activity = built.setup().get()
        // Tab index 2 is the lyrics tab, and it matches the "f2" tag that the loop below looks the
        // page up by.
        val container = NowPlayingContainerFragment().apply { arguments = bundleOf("EXTRA_TAB_INDEX" to 2) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        // The polling gives up after 30 seconds of wall-clock time, because the lyrics load runs
        // off the main thread and finishes at an unknown moment.
        val deadline = System.currentTimeMillis() + 30_000
        var page: LyricsFragment? = null
        // `until` is called only once the page exists and has a binding; a null page or binding
        // makes the whole expression null, which is not true, so the loop keeps polling.
        while (page?.binding?.let { until(page!!) } != true && System.currentTimeMillis() < deadline) {
            // Sleeping lets background loading make progress, and idling then runs whatever it
            // posted to the main thread.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            // The page is looked up again on every pass because the container creates it some time
            // after the commit.
            page = container.childFragmentManager.findFragmentByTag("f2") as LyricsFragment?
        }
        // If the deadline passes with no page, `!!` throws here; otherwise the test's own
        // assertions report a page in the wrong state.
        return page!!
    }

    @Test
    fun showsTheLinesOfTheCurrentSongsLyrics() {
        // The lines are written out of time order: the 5 s line comes before the 1 s line.
        File(held, "Hello - Adele.lrc").writeText("[00:05.00]I was wondering\n[00:01.00]Hello, it's me\n")

        val page = showPageFor(101, "Hello", "Adele") { it.binding!!.lrcText.rows.size == 2 }
        val binding = page.binding!!
        val lrc = binding.lrcText
        assertEquals(listOf("Hello, it's me", "I was wondering"), lrc.rows.map { it.text })
        // Each "[mm:ss.xx]" tag becomes milliseconds, so 00:01.00 gives 1000 and 00:05.00 gives
        // 5000. The rows come back sorted by that time even though the file listed them the other
        // way round.
        assertEquals(listOf(1000L, 5000L), lrc.rows.map { it.time })

        // Drawn, the lines are laid out and the loading text gives way to them.
        lrc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        lrc.layout(0, 0, 1080, 1600)
        lrc.draw(Canvas(Bitmap.createBitmap(1080, 1600, Bitmap.Config.ARGB_8888)))
        assertEquals(View.INVISIBLE, lrc.loadingView.visibility)
        // Joining each row's drawn segments gives back the row's full text, so laying out the rows
        // loses no characters.
        assertEquals(listOf("Hello, it's me", "I was wondering"), lrc.rows.map { row -> row.segments.joinToString("") { it.text } })

        // Auto-matched lyrics offer feedback and more, not reset; the not-found view stays hidden.
        assertEquals(View.VISIBLE, lrc.visibility)
        assertEquals(View.GONE, binding.loadingLyricsFailedView.visibility)
        assertEquals(View.VISIBLE, binding.btnLyricsFeedback.visibility)
        assertEquals(View.VISIBLE, binding.btnLyricsMore.visibility)
        assertEquals(View.GONE, binding.btnLyricsReset.visibility)

        // More (ui.listeners.ClickDispatcher kind 6) opens the options sheet over the page.
        binding.btnLyricsMore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet must have been opened with arguments; a bare sheet with no arguments would
        // fail this check.
        assertTrue(page.childFragmentManager.fragments.any { it is LyricsMoreDialog && it.arguments != null })
    }

    @Test
    fun noLyricsFoundShowsTheNotFoundViewAndAsksForTheSongInfo() {
        // No "Nothing - Nobody" file exists in `held`, so the server has nothing for this song and
        // the lookup is a plain miss.
        val page = showPageFor(102, "Nothing", "Nobody") { it.binding!!.loadingLyricsFailedView.visibility == View.VISIBLE }
        val binding = page.binding!!
        val notFound = binding.loadingLyricsFailedView.binding
        assertEquals(View.GONE, binding.lrcText.visibility)
        assertEquals(page.getString(R.string.music3_lyrics_no_found), notFound.tvEmptyText.text.toString())
        // A plain miss offers web search and a local file but no retry; compare the offline test,
        // where only retry shows.
        assertEquals(View.VISIBLE, notFound.btnSearchGoogle.visibility)
        assertEquals(View.VISIBLE, notFound.btnAddLocal.visibility)
        assertEquals(View.GONE, notFound.btnRetry.visibility)
        assertEquals(View.GONE, binding.btnLyricsMore.visibility)

        // A fresh miss on the shown tab asks for the song's title and artist to search with.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.childFragmentManager.fragments.any { it is SongInfoDialogFragment })
    }

    /** Waits on the main and player threads until [done]. */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun draggingToALaterLineAndTappingPlaySeeksThePlayer() {
        // The 180,000 ms duration matches the duration stored for the song's database row.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // A fresh database holds only the song inserted below, which is why the service's first
        // queue is expected to have exactly one entry.
        useFreshDatabase(app)
        // Clearing the bridge's service makes the wait at the queue check see only the service
        // bound in this test.
        MusicServiceBridge.service = null
        // A 16-byte file gives the song a real path on disk; the player takes its duration from
        // the provider above, not from these bytes.
        val song = File(app.filesDir, "Skyfall.mp3").apply { writeBytes(ByteArray(16)) }
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", 7L); put("title", "Skyfall"); put("artist", "Adele"); put("artist_id", 7L)
            put("album", "Album"); put("album_id", 1L); put("_data", song.path); put("duration", 180_000L)
        })
        // Four lines at 1, 5, 9 and 13 s, which are 1000, 5000, 9000 and 13000 ms.
        File(held, "Skyfall - Adele.lrc").writeText("[00:01.00]This is the end\n[00:05.00]Hold your breath\n[00:09.00]Feel the earth move\n[00:13.00]Let the sky fall\n")
        // The real file path is passed so the page's song and the database row share one path.
        val page = showPageFor(7, "Skyfall", "Adele", song.path) { it.binding!!.lrcText.rows.size == 4 }

        // The song plays in the music service.
        val intent = Intent("android.media.browse.MediaBrowserService.Compat").setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        // The shadow application returns this service's binder to a `bindService` call for this
        // exact intent; without it the bridge would never connect.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        MusicServiceBridge.bindMusicService(app)
        // The service's first start puts the library in its queue; the song is opened after that.
        settle { MusicServiceBridge.service?.queue?.size == 1 }
        // The queue is opened with song id 7 at position 0.
        MusicServiceBridge.openQueue(longArrayOf(7), 0, -1, IdType.NA, false)
        settle { MusicServiceBridge.isServicePlaying() }
        // A position under 1000 ms means playback has only just begun and has not reached the
        // first line's time.
        assertTrue(MusicServiceBridge.isServicePlaying() && MusicServiceBridge.getPositionMillis() < 1000)

        val lrc = page.binding!!.lrcText
        lrc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        lrc.layout(0, 0, 1080, 1600)
        lrc.draw(Canvas(Bitmap.createBitmap(1080, 1600, Bitmap.Config.ARGB_8888)))

        // Dragged up by two lines, the timeline shows the third line's time; its play icon seeks there.
        val step = lrc.lrcSetting.rowHeight * 2 + 1f
        val down = SystemClock.uptimeMillis()
        lrc.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 540f, 800f, 0))
        // The move keeps x fixed and lowers y by `step`, so the finger travels straight up by
        // `step` pixels, 50 ms after the down event.
        lrc.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 540f, 800f - step, 0))
        assertEquals(View.VISIBLE, lrc.timeline.visibility)
        assertEquals("Feel the earth move", lrc.rows[lrc.seekRowIndex].text)
        lrc.playIcon.performClick()
        settle { MusicServiceBridge.getPositionMillis() >= 9000 }
        // The seek targets 9,000 ms; the upper bound of 9,999 allows for playback running on for
        // up to a second before the position is read.
        assertTrue(MusicServiceBridge.getPositionMillis() in 9000L..9999L)
        assertEquals(View.INVISIBLE, lrc.timeline.visibility)
        // The lines follow the player: the highlighted line scrolls to the one now playing.
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); lrc.currentRowIndex == 2 }
        assertEquals(2, lrc.currentRowIndex)
        // The service is stopped and the bridge cleared so later tests do not find a playing
        // service.
        MusicServiceBridge.service!!.stop()
        settle { !MusicServiceBridge.isServicePlaying() }
        MusicServiceBridge.service = null
    }

    @Test
    fun aLocalLyricsFileImportedOnAMissIsShownAndCached() {
        val picked = File(app.cacheDir, "mine.lrc").apply { writeText("[00:01.00]Words of my own\n") }
        // The default path makes the song's cache key "/music/Unknown.mp3", which the wait and
        // checks below read.
        val page = showPageFor(103, "Unknown", "Someone") { it.binding!!.loadingLyricsFailedView.visibility == View.VISIBLE }
        val activity = page.requireActivity()
        assertTrue(page.childFragmentManager.fragments.any { it is SongInfoDialogFragment })
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "files"; name = "files.Picker" } })

        // Local opens the document picker; the picked file becomes the song's lyrics.
        page.binding!!.loadingLyricsFailedView.binding.btnAddLocal.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow activity records the `startActivityForResult` call; `receiveResult` then
        // feeds it back with RESULT_OK and the picked file's Uri as data.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val lrc = page.binding!!.lrcText
        val deadline = System.currentTimeMillis() + 30_000
        // The test waits both for the row and for the cache entry, because storing the entry can
        // finish after the row is shown.
        while ((lrc.rows.size != 1 || LyricsRepository.store.get("/music/Unknown.mp3") == null) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("Words of my own"), lrc.rows.map { it.text })
        // The song-info sheet the miss opened closes; a local file offers reset.
        assertTrue(page.childFragmentManager.fragments.none { it is SongInfoDialogFragment })
        assertEquals(View.VISIBLE, page.binding!!.btnLyricsReset.visibility)
        val cached = LyricsRepository.store.get("/music/Unknown.mp3")
        assertEquals("LOCAL_FILE", cached.sources)
        // The cached copy holds exactly the picked file's text.
        assertEquals("[00:01.00]Words of my own\n", File(cached.path).readText())
    }

    /** Waits on the main thread until [done]. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun searchingAgainWithAnEditedTitleAndArtistShowsAndCachesWhatIsFound() {
        // The server has lyrics only under the corrected names, so the misspelled names on the
        // song miss at first.
        File(held, "Hello - Adele.lrc").writeText("[00:01.00]Hello from the other side\n")
        useFreshDatabase(app)
        val db = DatabaseProvider.getDatabase(app)
        // Rows with id 104 and album 4 exist so that saving the confirmed names has a database row
        // to update, which the query below checks.
        db.insert("albums", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply { put("_id", 4L); put("album", "Album"); put("artist_id", 4L); put("artist", "adel") })
        db.insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", 104L); put("title", "Helo (live)"); put("artist", "adel"); put("artist_id", 4L)
            put("album", "Album"); put("album_id", 4L); put("_data", "/music/Helo (live).mp3"); put("duration", 180_000L)
        })
        // "Helo (live) - adel" has no file, so the page misses and opens the song-info sheet,
        // which is then fetched by its tag.
        val page = showPageFor(104, "Helo (live)", "adel") { it.binding!!.loadingLyricsFailedView.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.childFragmentManager.findFragmentByTag("SongInfoDialogFragment") as SongInfoDialogFragment
        val info = sheet.binding!!
        assertEquals("Helo (live)", info.editSongTitle.text.toString())

        // A blank title can't be searched.
        info.editSongTitle.setText("  ")
        assertFalse(info.btnSearch.isEnabled)
        // The trailing space is dropped: the header and the database later show "Hello", not
        // "Hello ".
        info.editSongTitle.setText("Hello ")
        info.editSongArtist.setText("Adele")
        info.btnSearch.performClick()
        val lrc = page.binding!!.lrcText
        waitFor { lrc.rows.size == 1 }
        assertEquals(listOf("Hello from the other side"), lrc.rows.map { it.text })
        assertEquals(View.GONE, page.binding!!.loadingLyricsFailedView.visibility)
        assertTrue(page.childFragmentManager.fragments.none { it is SongInfoDialogFragment })
        // The song takes the confirmed names; once they are saved, the page's header shows them.
        assertEquals("Hello" to "Adele", page.song!!.title to page.song!!.artistName)
        waitFor { page.binding!!.songTitle.text.toString() == "Hello" }
        assertEquals("Hello" to "Adele", page.binding!!.songTitle.text.toString() to page.binding!!.songArtist.text.toString())
        db.readableDatabase.query("SELECT title, artist FROM musics WHERE _id = 104").use {
            it.moveToFirst()
            assertEquals("Hello" to "Adele", it.getString(0) to it.getString(1))
        }
        // Its lyrics are cached under its path, on the load's thread after they show.
        waitFor { LyricsRepository.store.get("/music/Helo (live).mp3") != null }
        val cached = LyricsRepository.store.get("/music/Helo (live).mp3")
        // Lyrics found by searching with the edited names are stored with the source AUTO_MATCH,
        // just as automatic lookups are.
        assertEquals("AUTO_MATCH", cached.sources)
        assertEquals("[00:01.00]Hello from the other side\n", File(cached.path).readText())
    }

    @Test
    fun resetDropsTheCachedLyricsAndLooksThemUpAgain() {
        val mine = File(app.cacheDir, "own.lrc").apply { writeText("[00:01.00]My own words\n") }
        // A LOCAL_FILE cache entry exists for the song's path before the page opens, so the page
        // shows it rather than the server's lyrics.
        LyricsRepository.store.insert(LyricsFile().apply { key = "/music/Rain.mp3"; path = mine.path; sources = "LOCAL_FILE" })
        File(held, "Rain - Cloud.lrc").writeText("[00:01.00]The service's words\n")
        val page = showPageFor(105, "Rain", "Cloud") { it.binding!!.lrcText.rows.size == 1 }
        val lrc = page.binding!!.lrcText
        assertEquals("My own words", lrc.rows[0].text)

        // Reset asks first; confirmed, the stored lyrics go and the service's are shown and cached.
        page.binding!!.btnLyricsReset.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val ask = page.childFragmentManager.findFragmentByTag("LyricsResetDialog") as LyricsResetDialog
        // The confirm button, with id `btn_confirm`, is clicked on the dialog's own view to
        // confirm the reset.
        ask.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { lrc.rows.firstOrNull()?.text == "The service's words" }
        assertEquals(listOf("The service's words"), lrc.rows.map { it.text })
        assertTrue(page.childFragmentManager.fragments.none { it is LyricsResetDialog })
        // Reset is offered only for lyrics the user supplied; once the lyrics are auto-matched it
        // hides.
        assertEquals(View.GONE, page.binding!!.btnLyricsReset.visibility)
        // The cache entry for the same key is replaced by one whose source is AUTO_MATCH.
        waitFor { LyricsRepository.store.get("/music/Rain.mp3")?.sources == "AUTO_MATCH" }
        assertEquals("AUTO_MATCH", LyricsRepository.store.get("/music/Rain.mp3").sources)
    }

    @Test
    fun offlineTheNotFoundViewOffersOnlyRetryWhichLoadsOnceBackOnline() {
        val prefs = app.getSharedPreferences(LyricsSettings.PREFS, Context.MODE_PRIVATE)
        // The reserved `.invalid` domain never resolves, so the lookup fails as a network error;
        // the search URL still points at the server.
        prefs.edit().putString(LyricsSettings.KEY_API_BASE_URL, "http://lyrics.invalid/").commit()
        val page = showPageFor(106, "Offline", "Band") { it.binding!!.loadingLyricsFailedView.binding.tvEmptyText.text.toString() == it.getString(R.string.network_error_pls_try) }
        val notFound = page.binding!!.loadingLyricsFailedView.binding
        assertEquals(page.getString(R.string.network_error_pls_try), notFound.tvEmptyText.text.toString())
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(notFound.btnSearchGoogle, notFound.btnAddLocal, notFound.btnRetry).map { it.visibility })
        shadowOf(Looper.getMainLooper()).idle()
        // A network error does not open the song-info sheet, unlike a plain miss.
        assertTrue(page.childFragmentManager.fragments.none { it is SongInfoDialogFragment })

        // The working URL and the lyrics file are both in place before Retry is clicked, so the
        // retried lookup finds them.
        prefs.edit().putString(LyricsSettings.KEY_API_BASE_URL, server.baseUrl()).commit()
        File(held, "Offline - Band.lrc").writeText("[00:01.00]Back again\n")
        notFound.btnRetry.performClick()
        waitFor { page.binding!!.lrcText.rows.size == 1 }
        assertEquals("Back again", page.binding!!.lrcText.rows[0].text)
        assertEquals(View.GONE, page.binding!!.loadingLyricsFailedView.visibility)
    }
}
