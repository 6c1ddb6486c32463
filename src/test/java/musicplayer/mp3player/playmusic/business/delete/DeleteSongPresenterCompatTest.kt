/*
 * Drives the delete flow under Robolectric. Each test seeds one song file and its MediaStore row,
 * then syncs the library into the app's database. It then posts a DeleteRequest on
 * DeleteSongPresenterCompat.resultSubject and taps buttons on the sheets that appear. Tests
 * subscribe to observeDeletedSongs before posting, so the single result the delete emits is
 * recorded. Checks cover the file on disk, the musics and playlist_music rows, the emitted success
 * flag and paths, and the retry and permission sheets shown when some paths cannot be removed.
 */
package musicplayer.mp3player.playmusic.business.delete

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.click.DeletePermissionDialog
import app.click.DeleteSongDialog
import app.database.provider.DatabaseProvider
import app.velvetec.VelveTecUtil
import deletedialog.DeleteRetryDialog
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.provider.useFreshDatabase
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
import standin.mediastore.MediaStoreStandIn
import java.io.File

/** A delete request posted on the presenter's stream asks for confirmation, then deletes the song's file and row. */
@RunWith(RobolectricTestRunner::class)
class DeleteSongPresenterCompatTest {
    /**
     * Read on each access rather than stored, so every test sees the Application Robolectric built
     * for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built anew in setUp and torn down in tearDown; askToDelete hands its activity to the
     * presenter inside each request.
     */
    private lateinit var controller: ActivityController<AppCompatActivity>
    /**
     * The 60 000-byte song file seeded as song 7; most tests check whether it still exists after
     * the delete.
     */
    private lateinit var file: File

    @Before
    fun setUp() {
        // Starts from an empty app database, so no row left by an earlier test can change the
        // counts rowsInLibrary returns.
        useFreshDatabase(app)
        // Resets a static flag on the provider class, since static state outlives one test.
        MediaStoreStandIn.unreadable = false
        // Registers the provider under the authority media, which serves
        // MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, so the insert below reaches it.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // Creates the parent folder Rock first; the other tests and stuck put their files beside
        // this one.
        file = File(app.filesDir, "Rock/Rain.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
        app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_id", 7L); put("_data", file.path); put("title", "Rain"); put("artist", "Artist"); put("artist_id", 1L)
            put("album", "Album"); put("album_id", 1L); put("duration", 200_000); put("_size", 60_000L)
            put("date_added", System.currentTimeMillis() / 1000 - 60); put("mime_type", "audio/mpeg")
        })
        // Copies the provider's row into the app's musics table, which rowsInLibrary reads, so a
        // test starts from a count of 1.
        VelveTecUtil.syncMediaStore(app)
        // MusicApplication has registered DeletePresenterLifecycleCallbacks: the activity gets its presenter.
        controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Set before setup, so the activity's views are inflated with AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
    }

    @After
    fun tearDown() {
        // Runs the activity down through pause, stop and destroy in that order.
        controller.pause().stop().destroy()
        // Clears the static database reference so it does not carry into the next test.
        DatabaseProvider.database = null
    }

    /**
     * Polls up to 3000 rounds, each idling the main looper and then sleeping 10 ms, which gives
     * background work about 30 s to post back. It returns as soon as until is true; on a timeout
     * it just returns, and the assertions that follow report the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /**
     * Counts musics rows whose _data equals the seeded path: 1 after setUp, 0 once a delete has
     * removed the row.
     */
    private fun rowsInLibrary(): Int =
        DatabaseProvider.getDatabase(app).getReadableDatabase().query("SELECT _data FROM musics WHERE _data = ?", arrayOf(file.path)).use { it.count }

    /**
     * Defaults to song 7 at the seeded path; the vararg lets a test put several songs into one
     * request.
     */
    private fun askToDelete(vararg songs: Song = arrayOf(Song().apply { id = 7L; path = file.path; title = "Rain" })): DeleteSongDialog {
        val activity = controller.get()
        // The request carries the activity, so the presenter shows its sheet in that activity's
        // fragment manager.
        DeleteSongPresenterCompat.resultSubject.onNext(DeleteRequest(activity, arrayListOf(*songs)))
        // Waits for the sheet to appear; single() below then fails if more than one
        // DeleteSongDialog was added.
        settle { activity.supportFragmentManager.fragments.any { it is DeleteSongDialog } }
        return activity.supportFragmentManager.fragments.filterIsInstance<DeleteSongDialog>().single()
    }

    @Test
    fun confirmingDeletesTheFileAndTheLibraryRow() {
        // Guards that the sync put the row in, so the 0 checked below shows the delete removed it.
        assertEquals(1, rowsInLibrary())
        // Subscribed before the request so the one result the delete emits is captured.
        val results = DeleteSongPresenterCompat.observeDeletedSongs().test()
        val sheet = askToDelete()

        sheet.requireView().findViewById<View>(R.id.btn_delete).performClick()
        // Waits on the emitted result rather than on the sheet, so the file and row checks run
        // after the delete has reported.
        settle { results.values().isNotEmpty() }

        assertFalse(file.exists())
        assertEquals(0, rowsInLibrary())
        assertTrue(results.values().single().success)
        assertEquals(listOf(file.path), results.values().single().paths)
    }

    @Test
    fun cancellingKeepsTheFile() {
        val sheet = askToDelete()

        sheet.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        // Cancel only dismisses the sheet, so waiting for it to be removed is enough before
        // checking that nothing was deleted.
        settle { !sheet.isAdded }

        assertFalse(sheet.isAdded)
        assertTrue(file.exists())
        assertEquals(1, rowsInLibrary())
    }

    @Test
    fun deletingTwoSongsTakesThemOutOfTheirPlaylist() {
        // Sun.mp3 exists on disk but has no MediaStore row, unlike Rain.
        val sun = File(app.filesDir, "Rock/Sun.mp3").apply { writeBytes(ByteArray(100)) }
        val db = DatabaseProvider.getDatabase(app)
        // insert returns the new row id, which is used as playlist_id for the three entries below.
        val list = db.insert("playlist", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("name", "Road"); put("add_time", 1); put("modify_time", 1) })
        // Adds entries at _order 0, 1 and 2: Rain, Sun, and a path that is not in the request, so
        // exactly that last entry should remain.
        listOf(file.path, sun.path, "/music/Stay.mp3").forEachIndexed { i, path ->
            db.insert("playlist_music", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("playlist_id", list); put("_data", path); put("_order", i); put("add_time", 1) })
        }
        val results = DeleteSongPresenterCompat.observeDeletedSongs().test()
        askToDelete(Song().apply { id = 7L; path = file.path }, Song().apply { id = 8L; path = sun.path })
            .requireView().findViewById<View>(R.id.btn_delete).performClick()
        settle { results.values().isNotEmpty() }

        db.readableDatabase.query("SELECT _data FROM playlist_music WHERE playlist_id=?", arrayOf(list.toString())).use {
            assertEquals(1, it.count); it.moveToFirst(); assertEquals("/music/Stay.mp3", it.getString(0))
        }
        // modify_time was inserted as 1, so any larger value shows the delete updated the playlist
        // row.
        db.readableDatabase.query("SELECT modify_time FROM playlist WHERE _id=?", arrayOf(list.toString())).use {
            it.moveToFirst(); assertTrue(it.getLong(0) > 1)
        }
    }

    /** A path File.delete can't remove: a folder with a file in it. */
    private fun stuck(name: String) = File(app.filesDir, "Rock/$name").apply { mkdirs(); File(this, "x").writeBytes(ByteArray(1)) }

    @Test
    fun aPartlyFailedDeleteSaysSoAndOffersTheRestAgain() {
        val sun = File(app.filesDir, "Rock/Sun.mp3").apply { writeBytes(ByteArray(100)) }
        // Stuck.mp3 is a non-empty folder, so its delete fails while Rain and Sun are removed.
        val stuck = stuck("Stuck.mp3")
        val results = DeleteSongPresenterCompat.observeDeletedSongs().test()
        val activity = controller.get()
        askToDelete(Song().apply { id = 7L; path = file.path }, Song().apply { id = 8L; path = sun.path }, Song().apply { id = 9L; path = stuck.path })
            .requireView().findViewById<View>(R.id.btn_delete).performClick()
        // Waits for both the retry sheet and the emitted result, since either may arrive first.
        settle { activity.supportFragmentManager.fragments.any { it is DeleteRetryDialog } && results.values().isNotEmpty() }

        // The two files went, the third did not: the result says so, and so does the sheet.
        assertFalse(file.exists() || sun.exists())
        assertFalse(results.values().single().success)
        // The paths follow request order, and the stuck path is absent because it was not removed.
        assertEquals(listOf(file.path, sun.path), results.values().single().paths)
        val retry = activity.supportFragmentManager.fragments.filterIsInstance<DeleteRetryDialog>().single().requireView()
        // The expected text is the plural for a count of 1, since one of the three songs failed.
        assertEquals(app.resources.getQuantityString(R.plurals.NNNtracks_not_deleted, 1, 1), retry.findViewById<TextView>(R.id.message).text.toString())

        // Retry asks for access to the folders; once granted, the confirm sheet asks about the song left.
        retry.findViewById<View>(R.id.btn_access).performClick()
        // The access button starts the system folder picker; the next started activity is that
        // intent.
        val pick = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.action)
        // Returns a granted tree Uri as the picker's result, which is what re-opens the confirm
        // sheet.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ARock")))
        settle { activity.supportFragmentManager.fragments.any { it is DeleteSongDialog } }
        val again = activity.supportFragmentManager.fragments.filterIsInstance<DeleteSongDialog>().single()
        // The new sheet's listener holds only the songs still to delete, here just the stuck path.
        assertEquals(listOf(stuck.path), (again.listener as DeleteSongPresenterCompat.ConfirmListener).songs.map { it.path })
    }

    @Test
    fun oneOfTwoSongsDeletedOffersTheOtherAgain() {
        val sun = File(app.filesDir, "Rock/Sun.mp3").apply { writeBytes(ByteArray(100)) }
        val stuck = stuck("Stuck.mp3")
        val results = DeleteSongPresenterCompat.observeDeletedSongs().test()
        val activity = controller.get()
        askToDelete(Song().apply { id = 8L; path = sun.path }, Song().apply { id = 9L; path = stuck.path })
            .requireView().findViewById<View>(R.id.btn_delete).performClick()
        // Accepts either sheet so the wait ends whichever one the presenter shows; the assertions
        // below then require the retry sheet.
        settle { activity.supportFragmentManager.fragments.any { it is DeleteRetryDialog || it is DeletePermissionDialog } }

        // Sun went, Stuck did not: the result names Sun and the retry sheet offers Stuck alone.
        assertFalse(sun.exists())
        // Only Sun is among the deleted paths, and success is false because Stuck remained.
        assertEquals(listOf(sun.path), results.values().single().paths)
        assertFalse(results.values().single().success)
        val retry = activity.supportFragmentManager.fragments.filterIsInstance<DeleteRetryDialog>().single().requireView()
        assertEquals(app.resources.getQuantityString(R.plurals.NNNtracks_not_deleted, 1, 1), retry.findViewById<TextView>(R.id.message).text.toString())
    }

    @Test
    fun aSongThatCannotBeDeletedAsksForAccess() {
        val stuck = stuck("Stuck.mp3")
        val activity = controller.get()
        askToDelete(Song().apply { id = 9L; path = stuck.path }).requireView().findViewById<View>(R.id.btn_delete).performClick()
        // Here every requested song fails, and the test waits for the permission sheet rather than
        // the retry sheet.
        settle { activity.supportFragmentManager.fragments.any { it is DeletePermissionDialog } }

        // The folder is still there: nothing was removed before access was asked for.
        assertTrue(stuck.exists())
        activity.supportFragmentManager.fragments.filterIsInstance<DeletePermissionDialog>().single()
            .requireView().findViewById<View>(R.id.btn_access).performClick()
        // The permission sheet's access button starts the same folder picker as the retry sheet.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).nextStartedActivity.action)
    }
}
