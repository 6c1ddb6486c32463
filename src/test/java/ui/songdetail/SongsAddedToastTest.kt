package ui.songdetail

import android.content.ContentValues
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.scan.ScanNotifier
import app.ui.components.SongsHeaderView
import dev.android.player.framework.storage.provider.useFreshDatabase
import java.io.File
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.StartPath
import musicplayer.mp3player.playmusic.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import standin.mediastore.MediaStoreStandIn

/** The Library's Songs page scans the storage for files MediaStore lacks, stops the scan when left, and tells how many songs a scan added. */
@RunWith(RobolectricTestRunner::class)
class SongsAddedToastTest {
    @After
    fun forget() {
        ScanNotifier.cancelScan()
        StartPath.forget()
    }

    private fun allViews(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else listOf(view)

    @Test
    fun theSongsPagesScanStopsWhenLeftAndToastsTheSongsItAdded() {
        val app = StartPath.app()
        useFreshDatabase(app)
        MediaStoreStandIn.unreadable = false
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val known = File(Environment.getExternalStorageDirectory(), "Music/Known.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
        app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put("_data", known.path) })
        val added = File(known.parentFile, "New.mp3").apply { writeBytes(ByteArray(60_000)) }.path

        fun songsPage(): MainActivity {
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
            main.findViewById<ViewPager>(R.id.viewpager).currentItem = 1 // Songs
            // Only the file MediaStore lacks goes to the system scanner.
            StartPath.settle { ShadowMediaScannerConnection.getSavedPaths().contains(added) }
            assertEquals(setOf(added), ShadowMediaScannerConnection.getSavedPaths())
            return main
        }
        // Leaving the page stops its scan, and its header stops showing one.
        val left = songsPage()
        val header = allViews(left.window.decorView).filterIsInstance<SongsHeaderView>().single().findViewById<TextView>(R.id.count)
        StartPath.settle { header.text.startsWith("(") }
        assertTrue(header.text.startsWith("("))
        left.findViewById<ViewPager>(R.id.viewpager).currentItem = 0
        StartPath.settle { header.text.toString() == "0 songs" }
        assertEquals("0 songs", header.text.toString())

        ShadowMediaScannerConnection.reset()
        val page = songsPage()

        // The system scanner lists it (added now) and calls back; the page's count comes from the
        // fresh query of the songs that follows the scan (scansource.FileScanSource).
        val uri = app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_data", added); put("duration", 200_000); put("date_added", System.currentTimeMillis() / 1000)
        })
        ScanNotifier.lastScanner!!.get()!!.onScanCompleted(added, uri)
        StartPath.settle { ShadowToast.shownToastCount() > 0 }
        assertEquals("1 song added", ShadowToast.getTextOfLatestToast())
        // That query copied both files MediaStore lists into the app's songs (none were listed
        // before), so the page lists them; only the one dated after the last scan counted as added.
        val count = allViews(page.window.decorView).filterIsInstance<SongsHeaderView>().single().findViewById<TextView>(R.id.count)
        StartPath.settle { count.text.toString() == "2 songs" }
        assertEquals("2 songs", count.text.toString())
    }
}
