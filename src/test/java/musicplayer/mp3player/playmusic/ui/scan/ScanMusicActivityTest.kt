/*
 * Drives the scan screen through Robolectric against a MediaStore provider registered under the
 * "media" authority and a fresh library database. It checks what the scan hands to the system
 * scanner, how the exit sheet behaves, how the folder picker's result narrows the scan, and how
 * the filter panel trims the song lists. Each test seeds files under external storage and, where
 * needed, rows in the "musics" table, then starts the activity, clicks its views and polls with
 * waitFor because results arrive asynchronously. setUp must run before any seeding, and tearDown
 * disposes DataManager's subscriptions and drops the database so the next test starts over.
 */
package musicplayer.mp3player.playmusic.ui.scan

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.database.provider.DatabaseProvider
import app.library.DataManager
import app.library.MediaFilterConfig
import app.library.useFreshLibrary
import app.scan.ScanExitDialog
import app.scan.ScanNotifier
import appcontext.AppContextHolder
import java.io.File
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
import org.robolectric.shadows.ShadowMediaScannerConnection
import kotlinx.coroutines.isActive
import standin.mediastore.MediaStoreStandIn

/** The scan screen, started by its Intent: device scan, exit sheet, folder pick, filters. */
@RunWith(RobolectricTestRunner::class)
class ScanMusicActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the current external storage directory rather than one fixed
     * when the test object was built.
     */
    private val storage: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        // Set before useFreshLibrary and the activity start, so anything they read from
        // AppContextHolder sees this test's application.
        AppContextHolder.set(app)
        // the filter settings of this test's app, not a cached earlier one
        MediaFilterConfig.cachedPreferences = null
        useFreshLibrary(app)
        // The flag is read through the class, so it is shared state that would otherwise carry
        // over from an earlier test.
        MediaStoreStandIn.unreadable = false
        // Registers MediaStoreStandIn under the "media" authority, so inserts on
        // MediaStore.Audio.Media.EXTERNAL_CONTENT_URI in these tests reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
    }

    @After
    fun tearDown() {
        // later tests read their own app's filter settings and database
        MediaFilterConfig.cachedPreferences = null
        // The singleton outlives the test, so each subscription it may hold is disposed; the ?.
        // skips those never started.
        DataManager.InstanceHolder.INSTANCE.run {
            listOf(cacheDisposable, songsDisposable, excludeDisposable, ignoreDisposable, directoriesDisposable, searchDisposable).forEach { it?.dispose() }
        }
        // Closing and clearing the shared database makes the next getDatabase call open a new one
        // instead of reusing this test's.
        DatabaseProvider.database?.close()
        DatabaseProvider.database = null
    }

    /**
     * Polls every 50 ms for up to 30 s, idling the main looper each round so posted callbacks run,
     * and returns the condition's final value; callers assert it, so a timeout fails the test
     * instead of hanging.
     */
    private fun waitFor(what: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 30_000
        while (!what() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return what()
    }

    /**
     * Creates the folder under external storage if needed and writes a zero-filled file of the
     * given size; the absolute path it returns is the form scanner paths and database rows are
     * compared in.
     */
    private fun file(dir: String, name: String, bytes: Int) =
        File(storage, dir).apply { mkdirs() }.let { File(it, name) }.apply { writeBytes(ByteArray(bytes)) }.absolutePath

    /** A song of the library (its file, its row). */
    private fun song(id: Long, dir: String, title: String, bytes: Int, duration: Int): String {
        val path = file(dir, "$title.mp3", bytes)
        // _size and duration come from the arguments, so a test can give a song the size and
        // length the filters judge.
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
            put("_id", id); put("title", title); put("album_id", 1); put("artist_id", 1)
            put("_data", path); put("duration", duration); put("_size", bytes)
        })
        return path
    }

    /**
     * Runs the activity through create, start and resume; the controller is returned so a test can
     * later drive it to destroy.
     */
    private fun start() = Robolectric.buildActivity(ScanMusicActivity::class.java, Intent(app, ScanMusicActivity::class.java)).setup()

    /** What the system scanner does for a file it was given: lists it in MediaStore and calls back. */
    private fun systemScans(activity: ScanMusicActivity, path: String) {
        // Inserting the row first means the uri passed to onScanCompleted points at a real
        // MediaStore entry.
        val uri = app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Audio.Media.DATA, path); put(MediaStore.Audio.Media.TITLE, File(path).name)
        })
        activity.scanEngine!!.onScanCompleted(path, uri)
    }

    @Test
    fun scanFindsNewFilesReportsThemAndTheExitSheetCancels() {
        val known = file("Music", "known.mp3", 60_000)
        // known is already listed in MediaStore before the scan, so it is not counted as added
        // later.
        app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.Audio.Media.DATA, known) })
        val first = file("Music", "first.mp3", 60_000)
        val second = file("Music/deeper", "second.ogg", 60_000)
        // notes.txt is not audio and third.mp3 sits in a dot-folder, so neither may reach the
        // scanner.
        file("Music", "notes.txt", 60_000)
        file(".hidden", "third.mp3", 60_000)

        val activity = start().get()
        activity.findViewById<View>(R.id.btn_scan).performClick()
        // the scan walks the storage and hands every audio file it finds (known ones again, to
        // refresh them) to the system scanner; other files and hidden folders are left out
        assertTrue(waitFor { ShadowMediaScannerConnection.getSavedPaths().size >= 3 })
        assertEquals(setOf(known, first, second), ShadowMediaScannerConnection.getSavedPaths())

        // back while scanning asks first; Cancel keeps the scan going
        activity.onBackPressedDispatcher.onBackPressed()
        // Idling lets the back press's dialog fragment commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ScanExitDialog") as ScanExitDialog
        sheet.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        systemScans(activity, first)
        // One of three paths has come back: 1 / 3 as a percent is 33.3, shown as 33.
        assertTrue(waitFor { activity.binding.progress.progress == 33 })
        systemScans(activity, second)
        systemScans(activity, known)
        // Only first and second were new to MediaStore, so the text counts 2; the last_time stamp
        // shows ScanNotifier recorded the finished scan.
        assertTrue(waitFor { activity.binding.scanningText.text.toString() == "2 songs added" && ScanNotifier.prefs.getLong("last_time", 0) > 0 })
        assertTrue(ScanNotifier.prefs.getLong("last_time", 0) > 0)

        // a second scan screen: Exit on the sheet leaves and cancels the running scan
        val controller = start()
        val leaving = controller.get()
        file("Music", "third.mp3", 60_000)
        leaving.findViewById<View>(R.id.btn_scan).performClick()
        // Waits for the engine's state to reach 1 before pressing back, so the sheet opens while
        // that scan is under way.
        assertTrue(waitFor { leaving.scanEngine?.state == 1 })
        leaving.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        (leaving.supportFragmentManager.findFragmentByTag("ScanExitDialog") as ScanExitDialog)
            .requireView().findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(leaving.isFinishing)
        // The engine is captured before destroy so its coroutine scope can still be checked
        // afterwards.
        val engine = leaving.scanEngine!!
        controller.pause().stop().destroy()
        // After Exit and destroy the scope is no longer active, showing the running scan was
        // cancelled.
        assertFalse(engine.scope.isActive)
    }

    @Test
    fun theScanButtonsWordStandsOutFromItsBackground() {
        val button = start().get().findViewById<Button>(R.id.btn_scan)
        val text = button.currentTextColor
        // The tint for the button's current drawable state; 0 is the fallback if the tint list has
        // none for it.
        val background = button.backgroundTintList!!.getColorForState(button.drawableState, 0)
        // Relative luminance runs from 0 to 1, so the gap must be at least half that range, e.g.
        // text at 1.0 on a background at 0.4 passes with 0.6.
        val contrast = Math.abs(ColorUtils.calculateLuminance(text) - ColorUtils.calculateLuminance(background))
        assertTrue("text %08x on %08x".format(text, background), contrast >= 0.5)
    }

    @Test
    fun chosenFoldersAreTheOnlyOnesScanned() {
        song(1, "Music/Kept", "k1", 60_000, 200_000)
        song(2, "Music/Kept", "k2", 60_000, 200_000)
        song(3, "Music/Skipped", "s1", 60_000, 200_000)
        val activity = start().get()
        activity.findViewById<View>(R.id.choose_folders).performClick()
        // Robolectric records the started picker instead of running it, so it is built by hand
        // from the recorded intent.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScanFolderActivity::class.java.name, pick.intent.component!!.className)

        val folders = Robolectric.buildActivity(ScanFolderActivity::class.java, pick.intent).setup().get()
        assertTrue(waitFor { folders.mAdapter.directories.size == 2 })
        val list = folders.findViewById<RecyclerView>(R.id.recyclerview)
        // Measuring and laying out at 1080 × 1920 makes the RecyclerView create its rows as
        // children that can be read and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Kept" to "2", "Skipped" to "1"), rows.map {
            it.findViewById<TextView>(R.id.title).text.toString() to it.findViewById<TextView>(R.id.count).text.toString()
        })
        // every folder starts chosen; a second tap on a row chooses it again
        assertEquals(2, folders.mAdapter.chosenDirectories.size)
        val skipped = rows[1]
        skipped.performClick()
        skipped.performClick()
        assertEquals(2, folders.mAdapter.chosenDirectories.size)
        // Three taps in all, so Skipped ends up unchosen.
        skipped.performClick()
        assertEquals(listOf("Kept"), folders.mAdapter.chosenDirectories.values.map { it.name })

        folders.findViewById<View>(R.id.btn_ok).performClick()
        assertTrue(folders.isFinishing)
        val result = shadowOf(folders)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result names the folders to leave out, not the chosen ones: here only Skipped's
        // absolute path.
        assertEquals(listOf(File(storage, "Music/Skipped").absolutePath), result.resultIntent.getStringArrayListExtra("scan_exclude_folders"))
        // Delivers the picker's result to the scan screen as the system would once the picker
        // finishes.
        shadowOf(activity).receiveResult(pick.intent, result.resultCode, result.resultIntent)

        val newKept = file("Music/Kept", "new.mp3", 60_000)
        // The same file name in both folders; only the Kept copy may reach the scanner.
        file("Music/Skipped", "new.mp3", 60_000)
        activity.findViewById<View>(R.id.btn_scan).performClick()
        // the walk has handed the scanner, or passed over, every file it found
        val engine = { activity.scanEngine!! }
        // The wait ends once the Kept file was handed over, the engine's state is at least 1, and
        // every entry of diffFiles is either among the scanner's paths or has an entry in results.
        // results is read under its own lock, since the engine may add to it meanwhile.
        assertTrue(waitFor { ShadowMediaScannerConnection.getSavedPaths().contains(newKept) && engine().state >= 1 &&
            engine().diffFiles.all { it in ShadowMediaScannerConnection.getSavedPaths() || synchronized(engine().results) { engine().results.any { r -> r.first == it } } } })
        // Only once every file is accounted for is it fair to check that nothing under Skipped
        // went to the scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().none { it.contains("/Skipped/") })
    }

    @Test
    fun filtersChosenOnThePanelDropShortAndSmallSongsFromTheLists() {
        song(1, "Music", "Long", 200_000, 200_000)
        song(2, "Music", "FortySeconds", 200_000, 40_000)
        // 70 × 1024 = 71,680 bytes, over 50 K but under 100 K; FortySeconds lasts 40,000 ms, over
        // 30 s but under 60 s.
        song(3, "Music", "SeventyK", 70 * 1024, 200_000)
        // blockingFirst takes the current song list, and sorting makes the comparison ignore
        // order.
        val titles = { DataManager.InstanceHolder.INSTANCE.getSongs(true).blockingFirst().map { it.title }.sorted() }
        // the stored default keeps both (30 s, 50 K)
        assertTrue(waitFor { titles() == listOf("FortySeconds", "Long", "SeventyK") })

        val activity = start().get()
        val s30 = activity.findViewById<CheckedTextView>(R.id.ignore_short_30s)
        val s60 = activity.findViewById<CheckedTextView>(R.id.ignore_short_60s)
        // one choice per group: 60 s after 30 s leaves only 60 s
        s30.performClick()
        s60.performClick()
        assertFalse(s30.isChecked)
        assertTrue(s60.isChecked)
        activity.findViewById<View>(R.id.ignore_short_100k).performClick()
        activity.findViewById<View>(R.id.btn_scan).performClick()
        // With 60 s and 100 K chosen, FortySeconds and SeventyK both fall below a limit, and only
        // Long at 200,000 bytes and 200,000 ms remains.
        assertTrue(waitFor { titles() == listOf("Long") })
    }
}
