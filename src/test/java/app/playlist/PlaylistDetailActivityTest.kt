/*
 * Tests a playlist's detail page under Robolectric, building a small music library in a fresh
 * database and opening the page from a plain host activity through Navigator. The open helper
 * captures the intent Navigator starts, checks it asks for detail type 3, and builds
 * DetailContainerActivity from it. settle drives the main and PlayerThread loopers until a
 * condition holds, and titles and order read what the page shows and what the database stores. One
 * long test plays, shuffles, sorts, drags a row, adds and opens the manager in that order, each
 * step starting from the state the previous one left. The other tests cover the built-in special
 * lists and the recently played order.
 */
package app.playlist

import android.app.Activity
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.nav.Navigator
import app.playback.MusicServiceBridge
import com.google.android.gms.internal.ads.bw0
import database.MusicProviderContract
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.storage.provider.useFreshDatabase
import java.io.File
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.StartPath
import musicplayer.mp3player.playmusic.ui.detail.DetailContainerActivity
import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import sortdialog.SortSelectionDialog
import ui.songdetail.SongListAdapter

/** A playlist's page (DetailContainerActivity type 3) as a screen other than the main one opens it. */
@RunWith(RobolectricTestRunner::class)
class PlaylistDetailActivityTest {
    private val app = StartPath.app()
    /**
     * Filled by library in insert order, so paths[0] is Cedar, paths[1] Aspen and paths[2] Birch.
     */
    private val paths = mutableListOf<String>()

    @After
    fun forgetTheService() = StartPath.forget()

    private fun library() {
        // Starts from an empty database so ids 1 to 3 are free and no rows from a previous test
        // remain.
        useFreshDatabase(app)
        val db = DatabaseProvider.getDatabase(app)
        listOf("Cedar", "Aspen", "Birch").forEachIndexed { i, title ->
            val file = File(app.filesDir, "Music/$title.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
            // CONFLICT_REPLACE lets the fixed ids 1, 2 and 3 overwrite rows that are already
            // there.
            db.insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                put("_id", i + 1L); put("title", title); put("album_id", 1); put("artist_id", 1); put("artist", "Ann")
                put("_data", file.path); put("duration", 200_000)
                // Birch was added long ago, the others in the last month.
                put("data_added", System.currentTimeMillis() / 1000 - if (title == "Birch") 90L * 24 * 3600 else 60)
            })
            paths += file.path
        }
    }

    /**
     * Gives up after 30 seconds without failing, so the assertion that follows reports any
     * mismatch. Both loopers are idled because work is posted to the main thread and to
     * PlayerThread.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
        }
    }

    /** Opens the playlist the way Navigator does from a screen other than the main one. */
    private fun open(playlist: PlayList): DetailContainerActivity {
        // A bare Activity is enough as host, and Robolectric records the intent it starts instead
        // of launching it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openPlaylistDetail(host, playlist)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(3, intent.getIntExtra("detail_type", -1))
        // The captured intent, extras included, is what the detail activity is built with.
        return Robolectric.buildActivity(DetailContainerActivity::class.java, intent).setup().get()
    }

    private fun titles(activity: Activity): List<String> {
        // Returns an empty list until a RecyclerView with a SongListAdapter exists, so settle
        // keeps polling instead of throwing.
        val list = activity.window.decorView.all().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is SongListAdapter } ?: return emptyList()
        // Keeps only Song items, so other adapter items such as headers do not show up among the
        // titles.
        return (list.adapter as SongListAdapter).items.filterIsInstance<dev.android.player.framework.data.model.Song>().map { it.title }
    }

    /** The playlist's paths in its stored order (shown by "order" descending). */
    private fun order(id: Long): List<String> =
        DatabaseProvider.getDatabase(app).readableDatabase.query("SELECT _data FROM playlist_music WHERE playlist_id=$id ORDER BY _order DESC").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /**
     * Depth-first, parent before children, so every view in the tree is reached, ViewGroups
     * included.
     */
    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    @Test
    fun userPlaylistPlaysSortsReordersAndOpensItsManager() {
        library()
        val id = bw0.d("Road Trip", 0)
        bw0.e(id, paths)
        // The songs are added in paths order, Cedar, Aspen, Birch, and the later assertions
        // compare the manager's PlayList id against id.
        val activity = open(bw0.i(app, id))
        // By default a playlist shows its songs newest added first.
        settle { titles(activity) == listOf("Birch", "Aspen", "Cedar") }
        assertEquals(listOf("Birch", "Aspen", "Cedar"), titles(activity))

        // Play: the service's queue is the playlist, in its order.
        settle { MusicServiceBridge.isConnected() }
        activity.findViewById<View>(R.id.left_container).performClick()
        settle { MusicServiceBridge.service?.queue?.size == 3 }
        // Ids 3, 2, 1 are Birch, Aspen, Cedar, the order the rows show.
        assertEquals(listOf(3L, 2L, 1L), MusicServiceBridge.service.queue.toList())

        // Shuffle: the same songs, with the service in shuffle mode.
        activity.findViewById<View>(R.id.right_container).performClick()
        settle { MusicServiceBridge.service.shuffleMode == 1 }
        assertEquals(1, MusicServiceBridge.service.shuffleMode)
        // Shuffle order is random, so only the set of ids is compared after sorting.
        assertEquals(listOf(1L, 2L, 3L), MusicServiceBridge.service.queue.sorted())

        // Sort by title from the header's more menu.
        activity.findViewById<View>(R.id.more).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The item listener is called directly with the sort item, which skips tapping a row of
        // the popup.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_sort))
        // The sort dialog sits in a child fragment manager of a top-level fragment, so the search
        // goes one level down.
        settle { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is SortSelectionDialog } }
        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SortSelectionDialog>().single().requireView()
        val rows = sheet.findViewById<ViewGroup>(R.id.sort_by)
        // Title is the second option (time added to the playlist, title, artist, album, ...).
        rows.getChildAt(1).performClick()
        // Ascending by title gives Aspen, Birch, Cedar.
        sheet.findViewById<View>(R.id.sort_order_asc).performClick()
        sheet.findViewById<View>(R.id.btn_ok).performClick()
        settle { titles(activity) == listOf("Aspen", "Birch", "Cedar") }
        assertEquals(listOf("Aspen", "Birch", "Cedar"), titles(activity))

        // Drag Aspen by its handle below Cedar: the playlist keeps the new order.
        val list = activity.window.decorView.all().filterIsInstance<RecyclerView>().first { it.adapter is SongListAdapter }
        // 1080 wide and at most 5000 tall is enough for all three rows to be laid out, so their
        // positions can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The row is found by its text because the title sort moved Aspen to the top.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { r -> r.all().any { it is TextView && it.text == "Aspen" } }
        // The bottom row, Cedar after the sort, marks how far the drag has to go.
        val last = list.getChildAt(list.childCount - 1)
        val handle = row.findViewById<View>(R.id.drag)
        val loc = IntArray(2).also { handle.getLocationInWindow(it) }
        val listLoc = IntArray(2).also { list.getLocationInWindow(it) }
        // Touch coordinates are relative to the list, so the list's own window offset is
        // subtracted from the handle's.
        val x = (loc[0] - listLoc[0] + handle.width / 2).toFloat()
        var y = (loc[1] - listLoc[1] + handle.height / 2).toFloat()
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Moves a quarter of a row at a time until the pointer is one row below the last row's
        // bottom, re-laying the list after each step.
        while (y < last.bottom + row.height) {
            y += row.height / 4f
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0))
            // The rows take their new places at the next layout pass, as the screen's frame does.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
        // Aspen goes to the end, giving Birch, Cedar, Aspen on screen and paths 2, 0, 1 in
        // storage, and both are awaited because either may lag.
        settle { order(id) == listOf(paths[2], paths[0], paths[1]) && titles(activity) == listOf("Birch", "Cedar", "Aspen") }
        assertEquals(listOf("Birch", "Cedar", "Aspen"), titles(activity))
        assertEquals(listOf(paths[2], paths[0], paths[1]), order(id))

        // Add offers the page's songs to the add-to-playlist sheet.
        val header = (activity.supportFragmentManager.fragments.single { it is SongsFragment } as SongsFragment).headerView!!
        // Add is only tapped once the header holds the reordered songs, so the sheet gets the
        // order left by the drag.
        settle { header.songs.map { it.path } == listOf(paths[2], paths[0], paths[1]) }
        activity.findViewById<View>(R.id.add).performClick()
        settle { activity.supportFragmentManager.fragments.any { it is AddToPlaylistFragment } }
        assertEquals(listOf(paths[2], paths[0], paths[1]), activity.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistFragment>().single().songPaths())

        // Manage opens the song manager on this playlist.
        activity.findViewById<View>(R.id.more).performClick()
        val popup2 = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup2).onMenuItemClickListener.onMenuItemClick(popup2.menu.findItem(R.id.action_manager))
        // Robolectric records the manager intent without starting it, so its component and extra
        // can be read.
        val manager = shadowOf(activity).nextStartedActivity
        assertEquals(ManagerActivity::class.java.name, manager.component!!.className)
        // ArgSource carries a PlayList whose id must be the playlist opened at the start.
        assertEquals(id, (manager.getSerializableExtra("ArgSource") as PlayList).id)
    }

    @Test
    fun specialListsShowTheirSongs() {
        library()
        // The favourite list holds only paths[1], Aspen.
        bw0.e(PlayList.SPECIAL_ID_FAVORITE, listOf(paths[1]))
        // Birch was played twice, Cedar once (the service records each play this way).
        listOf(3L, 1L, 3L).forEach { song ->
            app.contentResolver.insert(MusicProviderContract.RecentContract.recentUri, ContentValues().apply { put("songid", song) })
            // The short pause puts a little time between the recorded plays.
            Thread.sleep(5)
        }
        // Last added leaves out Birch, added 90 days ago. Recently played and Most played hold ids
        // 3 and 1, Birch and Cedar, and the order inside each list is not checked here.
        listOf(
            PlayList.SPECIAL_ID_FAVORITE to listOf("Aspen"),
            PlayList.SPECIAL_ID_LAST_ADDED to listOf("Cedar", "Aspen"),
            PlayList.SPECIAL_ID_RECENTLY_PLAYED to listOf("Birch", "Cedar"),
            PlayList.SPECIAL_ID_TOP_TRACKS to listOf("Birch", "Cedar"),
        ).forEach { (special, songs) ->
            val activity = open(bw0.i(app, special))
            settle { titles(activity).sorted() == songs.sorted() }
            assertEquals(songs.sorted(), titles(activity).sorted())
            // Their header's manage opens the song manager on the list.
            activity.findViewById<View>(R.id.manager).performClick()
            // The manager button must pass the special list's id, read from the recorded intent.
            assertEquals(special, (shadowOf(activity).nextStartedActivity.getSerializableExtra("ArgSource") as PlayList).id)
            // Finishing each page before the next list opens keeps one page active per pass.
            activity.finish()
        }
    }

    @Test
    fun recentlyPlayedShowsTheLatestPlayFirst() {
        // Rows go straight into the recent table with timeplayed in milliseconds, which sets the
        // play times exactly.
        library()
        val db = DatabaseProvider.getDatabase(app)
        val now = System.currentTimeMillis()
        // Cedar was played 40 days ago, Aspen just now.
        listOf(1L to now - 40L * 24 * 3600 * 1000, 2L to now).forEach { (song, time) ->
            db.insert("recent", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("songid", song); put("timeplayed", time) })
        }
        val activity = open(bw0.i(app, PlayList.SPECIAL_ID_RECENTLY_PLAYED))
        // Waits for both rows before comparing, so the check is on order and not on loading.
        settle { titles(activity).size == 2 }
        // Aspen, played now, comes first, and Cedar stays on the list although it was played 40
        // days ago.
        assertEquals(listOf("Aspen", "Cedar"), titles(activity))
    }
}
