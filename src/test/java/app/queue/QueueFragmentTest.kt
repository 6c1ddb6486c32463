/*
 * Drives the queue tab end to end under Robolectric. Each test creates a MusicService in the test
 * process, routes binding to it, queues three songs written to the app database, and shows
 * QueueFragment over a PlaybackActivity. The first test reads, taps, drags and clears the rows,
 * checking both the fragment's views and the service's queue. The second walks the menu to the
 * playlist chooser and the song manager, then presses shuffle. Work moves between the main looper
 * and the player thread, so after each action the test settles on the expected state before
 * asserting, and the static bridge fields are reset around every test.
 */
package app.queue

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.ActivityStack
import app.activity.ActivityStackLifecycleAdapter
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.playlist.AddToPlaylistFragment
import app.songs.SongChooseAdapter
import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity
import app.playback.MusicServiceBridge
import app.playback.SessionState
import app.ui.detail.PlaybackActivity
import appcontext.AppContextHolder
import dev.android.player.business.service.MusicService
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** The queue tab lists the service's queue, plays a tapped row and clears the queue after asking. */
@RunWith(RobolectricTestRunner::class)
class QueueFragmentTest {
    /**
     * A getter, so the application is read on every use rather than stored once.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Both fields are static, so without this reset a previous test's binder and receiver flag
        // would still be in place when this test starts.
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
        // The songs that addSong inserts go into the database this call sets up for the test.
        useFreshDatabase(app)
    }

    @After
    fun forgetTheService() {
        // Cleared after the test as well, so a failure partway through does not leave this test's
        // binder for whatever runs next.
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
    }

    /**
     * Writes a 60,000-byte file of zeros, then a musics row whose _data points at it, so playback
     * has a real file to open.
     */
    private fun addSong(id: Long, title: String) {
        val file = File(app.filesDir, "$title.mp3").apply { writeBytes(ByteArray(60_000)) }
        // CONFLICT_REPLACE means inserting an id that already exists overwrites its row instead of
        // failing.
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", id); put("title", title); put("artist", "Ann"); put("artist_id", 1L)
            put("album", "Album"); put("album_id", 1L); put("_data", file.path); put("duration", 180_000L)
        })
    }

    /**
     * Makes up to 3000 passes about 10 ms apart, roughly 30 seconds. It returns as soon as the
     * condition holds. If time runs out it just returns, and the assertion that follows reports
     * the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The player thread's looper is idled too, because queue changes run there before
            // their results reach the main thread.
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /**
     * The !! throws if the row at that position has no view holder, which is why callers first
     * settle until the rows are bound.
     */
    private fun RecyclerView.titleAt(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.title).text.toString()

    /** Plays One, Two, Three on the bound service and shows the queue tab in a playback screen. */
    private fun startQueue(): Pair<PlaybackActivity, QueueFragment> {
        // Every file reports a 180,000 ms duration with no preparation delay, matching the
        // duration column written by addSong.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        AppContextHolder.set(app)
        app.registerActivityLifecycleCallbacks(ActivityStackLifecycleAdapter(ActivityStack.getInstance()))
        // Storage permissions are granted up front, so nothing in the screen stops to ask for
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        addSong(1, "One"); addSong(2, "Two"); addSong(3, "Three")
        // Binding requests carrying exactly this intent are answered with the binder from the
        // service created here, so the activity's connection reaches that instance.
        val bind = Intent("android.media.browse.MediaBrowserService.Compat").setClass(app, MusicService::class.java)
        val service = Robolectric.buildService(MusicService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service.onBind(bind))
        val controller = Robolectric.buildActivity(PlaybackActivity::class.java)
        // The theme is set before setup, because setup inflates the views that resolve their
        // attributes from it.
        controller.get().setTheme(R.style.Theme_Player)
        val activity = controller.setup().get()
        // openQueue goes through the bridge, so the test waits for the connection first.
        settle { MusicServiceBridge.isConnected() }
        MusicServiceBridge.openQueue(longArrayOf(1, 2, 3), 0, -1, IdType.NA, false)
        // Waiting until One is current means the fragment added next sees a queue that is already
        // playing at index 0.
        settle { SessionState.currentSong?.title == "One" }

        val queue = QueueFragment()
        // commitNow attaches the fragment at once, so its binding and adapter exist when the test
        // reads them.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, queue).commitNow()
        return activity to queue
    }

    @Test
    fun listsTheQueuePlaysATappedRowAndClearsAfterAsking() {
        val (activity, queue) = startQueue()
        val list = queue.binding!!.recyclerview
        val position = { queue.requireView().findViewById<TextView>(R.id.position_text).text.toString() }
        // The position label is one-based, so index 0 of three reads "1/3". The wait also requires
        // the third row to be bound before titleAt reads it.
        settle { queue.adapter.itemCount == 3 && list.findViewHolderForAdapterPosition(2) != null && position() == "1/3" }
        assertEquals(listOf("One", "Two", "Three"), (0..2).map { list.titleAt(it) })
        assertEquals("1/3", queue.requireView().findViewById<TextView>(R.id.position_text).text.toString())
        // Once the queue has found the playing song's row, it lights up a second later.
        settle { queue.highlightPosition == 0 }
        // Moves the main looper's clock forward one second, so the highlight scheduled after the
        // row was found gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertNotNull((list.findViewHolderForAdapterPosition(0) as QueueAdapter.SongViewHolder).highlightAnimator)

        // A tap on another row plays it.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Tapping the row at index 2 should make Three current, and the label should then read
        // "3/3".
        settle { SessionState.currentSong?.title == "Three" }
        assertEquals("Three", SessionState.currentSong?.title)
        settle { queue.requireView().findViewById<TextView>(R.id.position_text).text.toString() == "3/3" }
        assertEquals("3/3", queue.requireView().findViewById<TextView>(R.id.position_text).text.toString())

        // Dragging the first row by its handle below the third moves it in the service's queue too.
        val row = list.getChildAt(0)
        val handle = row.findViewById<android.view.View>(R.id.drag)
        // The touch point is the handle's centre in the RecyclerView's coordinates: the row's
        // offset plus the handle's offset inside the row.
        val x = row.left + handle.left + handle.width / 2f
        var y = row.top + handle.top + handle.height / 2f
        // Each event is settled before the next is sent, so the drag handling has processed one
        // move before it sees another.
        fun touch(action: Int) = list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0)).also { settle { true } }
        touch(android.view.MotionEvent.ACTION_DOWN)
        // Ten steps of a quarter row move the finger two and a half rows down, from the middle of
        // row 0 to the bottom of row 2. That is past the third row's centre, so the dragged row
        // ends up last.
        repeat(10) { y += row.height / 4f; touch(android.view.MotionEvent.ACTION_MOVE) }
        touch(android.view.MotionEvent.ACTION_UP)
        // Requiring 2, 3, 1 in both the service and the adapter shows the move reached the
        // service, not just the list on screen.
        settle { MusicServiceBridge.service!!.queue.toList() == listOf(2L, 3L, 1L) && queue.adapter.data.map { it.title } == listOf("Two", "Three", "One") }
        assertEquals(listOf("Two", "Three", "One"), queue.adapter.data.map { it.title })
        assertEquals(listOf(2L, 3L, 1L), MusicServiceBridge.service!!.queue.toList())

        // Clear asks first; cancel keeps the queue.
        queue.binding!!.delete.performClick()
        // The dialog is added to the fragment's child manager, so that is where the test waits for
        // it and looks it up.
        settle { queue.childFragmentManager.fragments.any { it is ClearQueueDialogFragment } }
        var dialog = queue.childFragmentManager.fragments.first { it is ClearQueueDialogFragment } as ClearQueueDialogFragment
        dialog.requireView().findViewById<android.view.View>(R.id.btn_cancel).performClick()
        settle { queue.childFragmentManager.fragments.none { it is ClearQueueDialogFragment } }
        // Cancelling leaves all three entries in place and the activity open.
        assertEquals(3, MusicServiceBridge.service!!.queue.size)
        assertFalse(activity.isFinishing)

        // Confirmed, the service's queue is emptied and the screen closes.
        queue.binding!!.delete.performClick()
        settle { queue.childFragmentManager.fragments.any { it is ClearQueueDialogFragment } }
        dialog = queue.childFragmentManager.fragments.first { it is ClearQueueDialogFragment } as ClearQueueDialogFragment
        dialog.requireView().findViewById<android.view.View>(R.id.btn_clear).performClick()
        // the screen closes on the main thread once the player's thread has emptied the queue
        settle { MusicServiceBridge.service!!.queue.isEmpty() && activity.isFinishing }
        assertTrue(MusicServiceBridge.service!!.queue.isEmpty())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shufflesAndItsMenuAddsAllToAPlaylistAndManagesTheQueue() {
        val (activity, queue) = startQueue()
        settle { queue.adapter.itemCount == 3 }

        // Add all to playlist: the playlist chooser opens with every queued file, in queue order.
        shadowOf(activity).clickMenuItem(R.id.action_add_playlist)
        settle { queue.childFragmentManager.fragments.any { it is AddToPlaylistFragment } }
        val chooser = queue.childFragmentManager.fragments.filterIsInstance<AddToPlaylistFragment>().single()
        // The chooser's paths argument must be the three files addSong wrote, in queue order: One,
        // Two, Three.
        assertEquals(listOf("One", "Two", "Three").map { File(app.filesDir, "$it.mp3").path }, chooser.requireArguments().getStringArrayList("paths"))

        // Manage opens the song manager on the queue; removing a selected song takes it out of the service's queue.
        shadowOf(activity).clickMenuItem(R.id.action_manager)
        // The manager screen is started by intent, and the test builds it from that same intent so
        // it gets whatever extras the queue tab put there.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ManagerActivity::class.java.name, intent.component!!.className)
        val manager = Robolectric.buildActivity(ManagerActivity::class.java, intent).setup().get()
        val list = manager.findViewById<RecyclerView>(R.id.recyclerview)
        settle { list.adapter?.itemCount == 3 }
        val adapter = list.adapter as SongChooseAdapter
        // Two's position is searched for rather than assumed, so the test depends only on the
        // titles the manager lists.
        val two = (0 until 3).first { adapter.getItem(it).title == "Two" }
        // A new holder is bound to Two's position and clicked to select it, which does not need a
        // laid-out row.
        adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, two) }.itemView.performClick()
        shadowOf(manager).clickMenuItem(R.id.action_remove_queue)
        settle { MusicServiceBridge.service!!.queue.size == 2 }
        // Removing Two leaves ids 1 and 3 in their original order.
        assertEquals(listOf(1L, 3L), MusicServiceBridge.service!!.queue.toList())

        // Back on the tab, its shuffle button turns the service's shuffle on.
        queue.binding!!.shuffle.performClick()
        // The bridge reports shuffle mode 1 once the tab's button has turned shuffle on in the
        // service.
        settle { MusicServiceBridge.getShuffleMode() == 1 }
        assertEquals(1, MusicServiceBridge.getShuffleMode())
    }
}
