/*
 * Drives the add-to-playlist sheet inside a bare, themed AppCompatActivity, against a fresh
 * database holding one song row whose _data is a 60,000-byte file. Results arrive asynchronously,
 * so openSheet and waitFor poll: sleep 30 ms, idle the main looper, and recheck, for up to 30 s.
 * openSheet also lays out the RecyclerView by hand on each round so its rows can be read. Cases
 * check stored results through PlaylistBackup.queryPlaylists and follow the toast's link, found
 * through ToastCompat.currentView, to the started DetailContainerActivity.
 */
package app.playlist

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.backup.PlaylistBackup
import app.database.provider.DatabaseProvider
import appcontext.AppContextHolder
import audio.DialogHelper
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The add-to-playlist sheet: a create-new row first, then the playlists; a row holding every song is disabled, a tap adds them and its toast links to the playlist. */
@RunWith(RobolectricTestRunner::class)
class AddToPlaylistFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var song: String
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // The context holder is set before any database call, and each case then gets its own
        // fresh database.
        AppContextHolder.set(app)
        useFreshDatabase(app)
        // The file must exist on disk. Its path is what the sheet receives and what playlists are
        // expected to store.
        song = java.io.File(app.filesDir, "a.mp3").apply { writeBytes(ByteArray(60_000)) }.absolutePath
        // The song row is written straight into "musics", with _data set to the file's path and id
        // 1.
        DatabaseProvider.getDatabase(app).insert("musics", android.database.sqlite.SQLiteDatabase.CONFLICT_NONE,
            android.content.ContentValues().apply { put("_id", 1L); put("title", "A"); put("album_id", 1); put("artist_id", 1); put("_data", song); put("duration", 200_000) })
        bw0.d("Road Trip", 0)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is applied before setup() so the sheet inflates against the app's styles.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    /** Toasts shown by a case run out, so none is left showing for the next one. */
    @After
    fun tearDown() {
        // Advances the main clock by six seconds without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
    }

    /** Opens the sheet for the song and returns its rows in order, by title, once "Road Trip" is listed (or [ready] holds). */
    private fun openSheet(ready: (List<Pair<String, View>>) -> Boolean = { rows -> rows.any { it.first == "Road Trip" } }): List<Pair<String, View>> {
        // The sheet receives its songs as a "paths" string list in its arguments, here just the
        // one song.
        val sheet = AddToPlaylistFragment().apply { arguments = Bundle().apply { putStringArrayList("paths", arrayListOf(song)) } }
        DialogHelper.show(activity, sheet)
        val deadline = System.currentTimeMillis() + 30_000
        var rows = emptyList<Pair<String, View>>()
        // ready is checked against the previous round's rows, so the first round always runs with
        // an empty list. After 30 s, the last rows are returned as they are and the caller's
        // assertions decide.
        while (!ready(rows) && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // The list is measured 1080 px wide (EXACTLY) and up to 5000 px tall (AT_MOST), then
            // laid out at that size. This creates and binds its child rows so they can be read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            // Each row is keyed by the text of its R.id.title view. toMap() in the cases keeps the
            // last row for a repeated title.
            rows = (0 until list.childCount).map { list.getChildAt(it) }.map { it.findViewById<TextView>(R.id.title).text.toString() to it }
        }
        return rows
    }

    /**
     * The same polling as openSheet without the layout step. It also returns silently after 30 s.
     */
    private fun waitFor(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun createNewPlaylistRowMakesAPlaylistWithTheSongs() {
        // The create-new row must come before every playlist.
        val first = openSheet().first()
        assertEquals(app.getString(R.string.create_new_playlist), first.first)

        first.second.performClick()
        val fm = activity.supportFragmentManager
        waitFor { fm.fragments.filterIsInstance<CreatePlaylistFragment>().any { it.view != null && it.songs.contains("Road Trip") } }
        // single() throws if more than one create page was added, so the tap must open exactly
        // one.
        val view = fm.fragments.filterIsInstance<CreatePlaylistFragment>().single().requireView()
        // A name taken already is refused, as on the create page.
        view.findViewById<EditText>(R.id.edit).setText("Road Trip")
        view.findViewById<View>(R.id.btn_create).performClick()
        // A visible exist_tips view marks the name as refused. The page stays open for the second
        // attempt.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.exist_tips).visibility)

        view.findViewById<EditText>(R.id.edit).setText("Gym")
        view.findViewById<View>(R.id.btn_create).performClick()
        // Creation completes asynchronously, so the backup query is polled until "Gym" is present.
        waitFor { PlaylistBackup.queryPlaylists(app).any { it.name == "Gym" } }
        assertEquals(listOf(song), PlaylistBackup.queryPlaylists(app).first { it.name == "Gym" }.paths)
    }

    @Test
    fun tapOnAPlaylistAddsTheSongs() {
        bw0.e(bw0.d("Full", 0), listOf(song))
        // The playlists' songs may be counted after they are first listed.
        val rows = openSheet { rows -> rows.any { it.first == "Road Trip" } && rows.any { it.first == "Full" && !it.second.isEnabled } }.toMap()
        assertFalse(rows.getValue("Full").isEnabled)

        // The song is added asynchronously, so the playlist's paths are polled until they are
        // non-empty.
        rows.getValue("Road Trip").performClick()
        waitFor { PlaylistBackup.queryPlaylists(app).first { it.name == "Road Trip" }.paths.isNotEmpty() }
        assertEquals(listOf(song), PlaylistBackup.queryPlaylists(app).first { it.name == "Road Trip" }.paths)

        // The toast's "view" link opens that playlist's page.
        waitFor { android.widget.toast.ToastCompat.currentView?.get() != null }
        // The waitFor above guarantees a current toast view, so get()!! finds it.
        val title = android.widget.toast.ToastCompat.currentView.get()!!.titleView
        val text = title.text as android.text.Spanned
        // single() requires exactly one clickable span in the title. onClick is called directly,
        // so no touch handling is involved, unlike the last case.
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).single().onClick(title)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(musicplayer.mp3player.playmusic.ui.detail.DetailContainerActivity::class.java.name, opened!!.component!!.className)
        assertEquals(bw0.k("Road Trip"), opened.getParcelableExtra<dev.android.player.framework.data.model.PlayList>("argument")!!.id)
    }

    @Test
    fun aNewToastTakesThePlaceOfTheOneShowing() {
        // Each toast is shown and then the looper is idled, so its view is attached before the
        // next step.
        fun toast(text: String) = android.widget.toast.ToastCompat(activity, true, text, 0).apply {
            show()
            shadowOf(Looper.getMainLooper()).idle()
        }
        toast("Added to Road Trip")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val second = toast("Added to Gym")
        // The first toast's time runs out while the second one shows.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500))
        // Timing: the first toast is shown at 0 s and the second at 1 s, and the clock is now at
        // 3.5 s. The first toast's expiry must not remove the second, which stays attached.
        assertTrue(second.view.isAttachedToWindow)
        val third = toast("Added to Party")
        // Showing a third toast detaches the second immediately, so only the newest toast view is
        // attached.
        assertFalse(second.view.isAttachedToWindow)
        assertTrue(third.view.isAttachedToWindow)
    }

    @Test
    fun aQuickSecondTapOnTheToastLinkOpensThePlaylistAgain() {
        openSheet().toMap().getValue("Road Trip").performClick()
        waitFor { android.widget.toast.ToastCompat.currentView?.get() != null }
        val toast = android.widget.toast.ToastCompat.currentView.get()!!
        // The toast view is measured and laid out by hand so the title has a text layout to
        // compute touch points from.
        toast.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        toast.layout(0, 0, toast.measuredWidth, toast.measuredHeight)
        val title = toast.titleView
        val text = title.text as android.text.Spanned
        // The character offset where the single clickable span begins.
        val link = text.getSpanStart(text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).single())
        // x is the horizontal position of that character plus the title's left padding, moved 2 px
        // inward so the touch lands inside the link. y does the same from the top of the link's
        // line.
        val x = title.totalPaddingLeft + title.layout.getPrimaryHorizontal(link) + 2
        val y = title.totalPaddingTop + title.layout.getLineTop(title.layout.getLineForOffset(link)) + 2f
        fun touch(action: Int) {
            // Each event uses the current uptime as both its down time and event time.
            val now = android.os.SystemClock.uptimeMillis()
            title.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x, y, 0))
        }
        // Two quick taps on "view", each held for 300 ms: both open the playlist's page.
        repeat(2) {
            touch(android.view.MotionEvent.ACTION_DOWN)
            // The press is held for 300 ms of main-clock time, with no real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            touch(android.view.MotionEvent.ACTION_UP)
        }
        val opened = mutableListOf<android.content.Intent>()
        // Each round drains every intent started so far into the list. It stops once two have been
        // seen or 30 s pass.
        waitFor { opened += generateSequence { shadowOf(activity).nextStartedActivity }; opened.size >= 2 }
        assertEquals(2, opened.size)
    }
}
