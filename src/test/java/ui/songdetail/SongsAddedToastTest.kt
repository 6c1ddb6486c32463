package ui.songdetail

import android.content.ContentValues
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.viewpager.widget.ViewPager
import app.scan.ScanNotifier
import dev.android.player.framework.storage.provider.useFreshDatabase
import java.io.File
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.StartPath
import musicplayer.mp3player.playmusic.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import standin.mediastore.MediaStoreStandIn

/** The Library's Songs page scans the storage for files MediaStore lacks and tells how many songs that added. */
@RunWith(RobolectricTestRunner::class)
class SongsAddedToastTest {
    @After
    fun forget() {
        ScanNotifier.cancelScan()
        StartPath.forget()
    }

    @Test
    fun theSongsPagesScanToastsTheSongsItAdded() {
        val app = StartPath.app()
        useFreshDatabase(app)
        MediaStoreStandIn.unreadable = false
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val known = File(Environment.getExternalStorageDirectory(), "Music/Known.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
        app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put("_data", known.path) })
        val added = File(known.parentFile, "New.mp3").apply { writeBytes(ByteArray(60_000)) }.path

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<ViewPager>(R.id.viewpager).currentItem = 1 // Songs
        // Only the file MediaStore lacks goes to the system scanner.
        StartPath.settle(20_000) { ShadowMediaScannerConnection.getSavedPaths().contains(added) }
        assertEquals(setOf(added), ShadowMediaScannerConnection.getSavedPaths())

        // The system scanner lists it and calls back.
        val uri = app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put("_data", added) })
        ScanNotifier.lastScanner!!.get()!!.onScanCompleted(added, uri)
        StartPath.settle(10_000) { ShadowToast.shownToastCount() > 0 }
        assertEquals("1 song added", ShadowToast.getTextOfLatestToast())
    }
}
