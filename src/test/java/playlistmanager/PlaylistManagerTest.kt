/*
 * Exercises ManagerActivity in playlist mode and AddPlayListMusicActivity against a fresh database
 * of three songs stored under filesDir/Music. The first test selects playlists by clicking their
 * rows. It then runs the menu actions in turn: play, queue edits, add to playlist, drag reordering
 * and delete. Each result is checked through the bound music service, the fragment manager or the
 * playlist table's _order column. The second test builds a one-song playlist, opens the add-tracks
 * screen in create mode and picks a song. It then checks the stored paths, the toast and the start
 * of the detail page. settle drains the main and player loopers until a condition holds or 30 s
 * pass, and rows lays the list out so its row views exist.
 */
package playlistmanager

import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.backup.PlaylistBackup
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.playback.MusicServiceBridge
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.storage.provider.useFreshDatabase
import java.io.File
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.StartPath
import musicplayer.mp3player.playmusic.ui.manager.AddPlayListMusicActivity
import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import musicplayer.mp3player.playmusic.ui.detail.DetailContainerActivity

/** The playlist manager (ManagerActivity, ArgSourceType 5: play, add to playlist, reorder, delete) and the add-tracks screen (AddPlayListMusicActivity). */
@RunWith(RobolectricTestRunner::class)
class PlaylistManagerTest {
    /**
     * Taken once when the test instance is constructed.
     */
    private val app = StartPath.app()
    /**
     * Filled by library in insertion order, so paths[0], paths[1] and paths[2] belong to One, Two
     * and Three, with ids 1, 2 and 3.
     */
    private val paths = mutableListOf<String>()

    @After
    fun forgetTheService() = StartPath.forget()

    private fun library() {
        useFreshDatabase(app)
        // The songs play, so the first of a new queue stays the playing one.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }
        listOf("One", "Two", "Three").forEachIndexed { i, title ->
            val file = File(app.filesDir, "Music/$title.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
            DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                put("_id", i + 1L); put("title", title); put("album_id", 1); put("artist_id", 1); put("artist", "Ann")
                put("_data", file.path); put("duration", 200_000)
            })
            paths += file.path
        }
    }

    private fun settle(until: () -> Boolean) {
        // When the deadline passes, settle returns without failing, and the assertion after it
        // reports the problem.
        val deadline = System.currentTimeMillis() + 30_000
        // The condition is checked before each round, so settle returns at once if it already
        // holds.
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
        }
    }

    /** The list's rows by their title, laid out as the screen shows them. */
    private fun rows(list: RecyclerView): Map<String, View> {
        // A 5000 px height limit lets every row of these short lists be laid out as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Rows without a title view are dropped. Rows are keyed by title, so two rows with equal
        // titles would collapse into one.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.title) != null }
            .associateBy { it.findViewById<TextView>(R.id.title).text.toString() }
    }

    /** The user playlists by their stored order. */
    private fun order(): List<String> =
        DatabaseProvider.getDatabase(app).readableDatabase.query("SELECT name FROM playlist WHERE name IN ('Road Trip', 'Chill') ORDER BY _order").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /** Presses the row's drag handle, moves it over the target row's place and lets go. */
    private fun drag(list: RecyclerView, row: String, target: String) {
        // Each lookup lays the list out again, so the row views reflect its current layout.
        val from = rows(list).getValue(row)
        val to = rows(list).getValue(target)
        val handle = from.findViewById<View>(R.id.drag)
        var x = handle.width / 2f
        var y = handle.height / 2f
        var v: View = handle
        // Adds each ancestor's offset up to the list, giving the handle's centre in the list's own
        // coordinates.
        while (v !== list) { x += v.left; y += v.top; v = v.parent as View }
        // The finger stops half a row above the target's top, which puts the dragged row over the
        // target's slot.
        val end = to.top - from.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // The finger moves up a quarter row per event. The rows call after each move lays the list
        // out again, so the drag sees the shifted rows.
        while (y > end) {
            y -= from.height / 4f
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0))
            rows(list)
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun selectedPlaylistsPlayAndAreDeleted() {
        library()
        // Road Trip holds One and Two, and Chill holds Three then One, so both playlists contain
        // One.
        bw0.e(bw0.d("Road Trip", 0), paths.take(2))
        bw0.e(bw0.d("Chill", 0), listOf(paths[2], paths[0]))
        // The Playlists tab's "manage" starts it this way.
        val activity = Robolectric.buildActivity(ManagerActivity::class.java, Intent(app, ManagerActivity::class.java).putExtra("ArgSourceType", 5)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // The playlists load asynchronously, so the test waits until both rows exist before
        // clicking them.
        settle { rows(list).keys.containsAll(listOf("Road Trip", "Chill")) }
        // Selection order matters: Road Trip is selected first, then Chill.
        rows(list).getValue("Road Trip").performClick()
        rows(list).getValue("Chill").performClick()

        // Play: the selected playlists' songs, each once, in selection order and as their pages show them.
        settle { MusicServiceBridge.isConnected() }
        shadowOf(activity).clickMenuItem(R.id.action_play)
        settle { MusicServiceBridge.service?.queue?.size == 3 }
        // Four playlist entries give three ids, because One appears in both playlists but is
        // queued only once.
        assertEquals(listOf(2L, 1L, 3L), MusicServiceBridge.service.queue.toList())

        // The queue keeps each song once: with Chill playing, add to queue puts Road Trip's new song last, play next moves it after the playing one.
        rows(list).getValue("Road Trip").performClick()
        shadowOf(activity).clickMenuItem(R.id.action_play)
        settle { MusicServiceBridge.service.queue.toList() == listOf(1L, 3L) }
        // Chill is deselected and Road Trip is selected, so the two queue actions below use Road
        // Trip's songs only.
        rows(list).getValue("Chill").performClick()
        rows(list).getValue("Road Trip").performClick()
        shadowOf(activity).clickMenuItem(R.id.action_add_queue)
        settle { MusicServiceBridge.service.queue.size == 3 }
        // Only Two is new. One is already queued, so the queue gains just id 2, at the end.
        assertEquals(listOf(1L, 3L, 2L), MusicServiceBridge.service.queue.toList())
        shadowOf(activity).clickMenuItem(R.id.action_play_next)
        settle { MusicServiceBridge.service.queue.toList() == listOf(1L, 2L, 3L) }
        assertEquals(listOf(1L, 2L, 3L), MusicServiceBridge.service.queue.toList())
        // Chill is selected again, so the later actions cover both playlists, with Road Trip
        // first.
        rows(list).getValue("Chill").performClick()

        // Add to playlist offers the same songs to the add-to-playlist sheet.
        shadowOf(activity).clickMenuItem(R.id.action_add_playlist)
        settle { activity.supportFragmentManager.fragments.any { it is app.playlist.AddToPlaylistFragment } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<app.playlist.AddToPlaylistFragment>().single()
        // The sheet receives the songs in the same order as the earlier play queue: Two, One,
        // Three.
        assertEquals(listOf(paths[1], paths[0], paths[2]), sheet.songPaths())
        sheet.dismissNow()

        // Drag Chill by its handle above Road Trip: the playlists keep the new order.
        drag(list, "Chill", "Road Trip")
        // order reads the names sorted by the playlist table's _order column.
        settle { order() == listOf("Chill", "Road Trip") }
        assertEquals(listOf("Chill", "Road Trip"), order())

        // Delete asks first; its confirm removes both.
        shadowOf(activity).clickMenuItem(R.id.action_delete)
        settle { activity.supportFragmentManager.fragments.any { it is unnamed.PlaylistDialog } }
        // The confirm is the dialog's btn_remove view.
        activity.supportFragmentManager.fragments.filterIsInstance<unnamed.PlaylistDialog>().single()
            .requireView().findViewById<View>(R.id.btn_remove).performClick()
        val deleted = activity.getString(R.string.deleted_success)
        // All four results come from asynchronous work, so settle waits for them together before
        // the separate asserts.
        settle { bw0.k("Road Trip") == -1L && bw0.k("Chill") == -1L && !rows(list).containsKey("Chill") && ShadowToast.getTextOfLatestToast() == deleted }
        // -1 from this lookup is what the test takes as no playlist with that name.
        assertEquals(-1L, bw0.k("Road Trip"))
        assertEquals(-1L, bw0.k("Chill"))
        assertEquals(false, rows(list).containsKey("Chill"))
        assertEquals(activity.getString(R.string.deleted_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addTracksScreenAddsThePickedSongs() {
        library()
        // The id returned here is passed to the add-tracks screen as EXTRA_ARG_ID below.
        val id = bw0.d("Road Trip", 0)
        bw0.e(id, listOf(paths[0]))
        // EXTRA_ARG_IS_CREATE set to true is the case checked at the end: a toast, the detail page
        // and the screen closing.
        val intent = Intent(app, AddPlayListMusicActivity::class.java).putExtra("EXTRA_ARG_ID", id).putExtra("EXTRA_ARG_IS_CREATE", true)
        val activity = Robolectric.buildActivity(AddPlayListMusicActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Songs already in the playlist are not offered.
        settle { rows(list).keys == setOf("Two", "Three") }
        assertEquals(setOf("Two", "Three"), rows(list).keys)
        rows(list).getValue("Three").performClick()
        shadowOf(activity).clickMenuItem(R.id.action_confirm)
        // Two stored paths means the picked song, Three, was added next to One.
        settle { PlaylistBackup.queryPlaylists(app).first { it.name == "Road Trip" }.paths.size == 2 }
        assertEquals(setOf(paths[0], paths[2]), PlaylistBackup.queryPlaylists(app).first { it.name == "Road Trip" }.paths.toSet())
        // A new playlist: the added count is toasted, then its detail page opens and the screen closes.
        settle { activity.isFinishing }
        // Quantity 1 with argument 1: exactly one track was added.
        assertEquals(app.resources.getQuantityString(R.plurals.NNNtrackstoplaylist, 1, 1), ShadowToast.getTextOfLatestToast())
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DetailContainerActivity::class.java.name, opened.component!!.className)
        assertEquals(true, activity.isFinishing)
    }
}
