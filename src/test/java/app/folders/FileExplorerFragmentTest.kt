/*
 * An end-to-end test of MainActivity's file explorer. It sets up a MediaStore provider holding one
 * song file, a primary storage volume, a bound MusicService and a completed library sync, then
 * goes from the Folders page to the explorer, into storage, into Tunes, and back. The order is
 * needed: the provider and the file exist before the activity starts, the service binding is
 * registered before MainActivity binds, and the sync runs before the explorer looks for a file's
 * song. StartPath.settle waits for each asynchronous condition. The nested row() helper finds a
 * visible list row by its text. After the test, playback is stopped and StartPath is told to
 * forget its state.
 */
package app.folders

import android.content.ContentValues
import android.content.Intent
import android.content.ComponentName
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.nowplaying.NowPlayingMoreDialog
import app.playback.MusicServiceBridge
import app.ui.folder.FolderHeaderView
import dev.android.player.business.service.MusicService
import dev.android.player.framework.data.model.FileExplorer
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sync.VelveTecService
import java.io.File
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.StartPath
import musicplayer.mp3player.playmusic.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.StorageVolumeBuilder
import standin.mediastore.MediaStoreStandIn

/** The explorer from the roots into a folder: its audio row's more button opens the song's sheet, a tap plays it, Back goes up. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FileExplorerFragmentTest {
    @After
    fun stopAndForgetTheService() {
        // A bound service is stopped, and the teardown waits until it has stopped playing, so the
        // next test does not start with playback running.
        MusicServiceBridge.service?.let { binder -> binder.stop(); StartPath.settle { !binder.isPlaying } }
        StartPath.forget()
    }

    @Test
    fun entersAFolderWhereItsSongOpensItsSheetAndPlays() {
        val app = StartPath.app()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // The file holds 60,000 zero bytes, matching the _size inserted below. mkdirs creates
        // Tunes under external storage first.
        val file = File(Environment.getExternalStorageDirectory(), "Tunes/Morning Light.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
        // The row's _id is 1, the id the queue must hold once the file is tapped.
        app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_id", 1L); put("_data", file.path); put("title", "Morning Light"); put("artist", "Ann"); put("artist_id", 1L)
            put("album", "First"); put("album_id", 1L); put("duration", 200_000); put("_size", 60_000L); put("mime_type", "audio/mpeg")
        })
        // The empty Live sub-folder is what makes the Tunes summary read "1 folder".
        File(file.parentFile, "Live").mkdirs()
        // The device's one storage volume, which the explorer lists as its root.
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build())
        // The music service the app binds to.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }
        // Binding is registered for this exact intent, so when the app binds with it, it receives
        // the binder of the service created below.
        val intent = Intent("android.media.browse.MediaBrowserService.Compat").setComponent(ComponentName(app, MusicService::class.java))
        // create() runs the service's onCreate, so onBind returns a working binder.
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The library sync copies the song into the app's own table, where the explorer finds a file's song.
        val sync = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == VelveTecService::class.java.name }
        // Runs the sync by hand, with flags 0 and startId 1, because Robolectric does not start
        // services on its own.
        Robolectric.buildService(VelveTecService::class.java, sync).create().startCommand(0, 1)
        // The Library's Folders page: its header's Directories opens the explorer.
        val pager = main.window.decorView.allViews().filterIsInstance<ViewPager>().first { it.adapter?.count == 6 }
        pager.setCurrentItem(2, false)
        var header: FolderHeaderView? = null
        // The header is inflated once the page loads, so the lookup is repeated until it returns a
        // view.
        StartPath.settle { header = main.window.decorView.allViews().filterIsInstance<FolderHeaderView>().firstOrNull(); header != null }
        header!!.findViewById<View>(R.id.left_container).performClick()
        StartPath.settle { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is FileExplorerFragment }
        val explorer = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as FileExplorerFragment

        // Settles until some RecyclerView child has a TextView whose text equals text. It returns
        // null if that never happens, and the callers' !! then fails.
        fun row(text: String): View? {
            var found: View? = null
            StartPath.settle {
                found = explorer.view?.allViews().orEmpty().filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                    .firstOrNull { r -> r.allViews().any { it is TextView && it.text.toString() == text } }
                found != null
            }
            return found
        }
        // The internal_sd row is the storage volume, listed as the explorer's root.
        row(app.getString(R.string.internal_sd))!!.performClick()
        // A folder's row counts its sub-folders and audio files.
        val summary = { row("Tunes")?.findViewById<TextView>(R.id.description)?.text?.toString() }
        // The counts may load after the row appears, so the test waits for the full text before
        // asserting it.
        StartPath.settle { summary() == "1 folder | 1 audio file" }
        assertEquals("1 folder | 1 audio file", summary())
        row("Tunes")!!.performClick()
        // Waits until the folder's entries include a resolved audio entry, meaning the sync's song
        // was found for the file.
        StartPath.settle { explorer.adapter.data.any { (it as FileExplorer).audio != null } }
        row("Morning Light.mp3")!!.findViewById<View>(R.id.more).performClick()
        var sheet: NowPlayingMoreDialog? = null
        StartPath.settle {
            sheet = main.supportFragmentManager.fragments.filterIsInstance<NowPlayingMoreDialog>().firstOrNull(); sheet != null
        }
        assertNotNull(sheet)
        // The sheet gets its song under "extra_arg_song"; its path must be the file's.
        assertEquals(file.path, sheet!!.requireArguments().getParcelable<Song>("extra_arg_song")?.path)

        // Tapping the audio row plays the file.
        sheet!!.dismissNow()
        // The sheet was dismissed synchronously, so this tap reaches the row.
        row("Morning Light.mp3")!!.performClick()
        // `== true` turns a missing service (null) into false, so the wait keeps polling.
        StartPath.settle { MusicServiceBridge.service?.let { it.isPlaying && it.queue.toList() == listOf(1L) } == true }
        assertEquals(listOf(1L), MusicServiceBridge.service?.queue?.toList())
        assertTrue(MusicServiceBridge.service!!.isPlaying)

        // Back goes up to the storage root, which lists the folder again.
        main.onBackPressedDispatcher.onBackPressed()
        // row() settles until the root list shows Tunes again.
        assertNotNull(row("Tunes"))
    }

    /**
     * Depth-first list of the view and all views below it, with each parent before its children.
     */
    private fun View.allViews(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).allViews() } else listOf(this)
}
