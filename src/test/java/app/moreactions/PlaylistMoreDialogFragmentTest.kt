package app.moreactions

import android.Manifest
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.database.provider.DatabaseProvider
import app.library.DataManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import app.playlist.AddToPlaylistFragment
import app.playlist.RenamePlaylistFragment
import dev.android.player.framework.data.model.PlayList
import app.logging.PlayerThread
import app.playback.MusicServiceBridge
import app.playback.SessionState
import app.velvetec.VelveTecUtil
import audio.DialogHelper
import com.google.android.gms.internal.ads.bw0
import dev.android.player.business.service.MusicService
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.mediastore.MediaStoreStandIn
import java.io.File

/** A playlist's more sheet: play next puts its songs after the current one, play, add to queue, add to playlist, rename; delete removes it after the confirmation. */
@RunWith(RobolectricTestRunner::class)
class PlaylistMoreDialogFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var activityController: ActivityController<AppCompatActivity>? = null

    @Before
    fun setUp() {
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
        useFreshDatabase(app)
        MediaStoreStandIn.unreadable = false
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // The sheet's io scheduler (vd.a_2.c) is read once, when first loaded: it is loaded here running its work at once.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        check(vd.a_2.c === Schedulers.trampoline())
        RxJavaPlugins.setIoSchedulerHandler(null)
    }

    @After
    fun tearDown() {
        activityController?.pause()?.stop()?.destroy()
        MusicServiceBridge.service?.let { binder -> binder.stop(); settle { !binder.isPlaying } }
        MusicServiceBridge.service = null
        DataManager.InstanceHolder.INSTANCE.run {
            listOf(cacheDisposable, songsDisposable, excludeDisposable, ignoreDisposable).forEach { it?.dispose() }
        }
        DatabaseProvider.database = null
    }

    private fun addSong(id: Long, title: String): String {
        val file = File(app.filesDir, "Music/$title.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
        app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_id", id); put("_data", file.path); put("title", title); put("artist", "Artist"); put("artist_id", 1L)
            put("album", "Album"); put("album_id", 1L); put("duration", 200_000); put("_size", 60_000L)
            put("date_added", System.currentTimeMillis() / 1000 - 60); put("mime_type", "audio/mpeg")
        })
        return file.path
    }

    private fun settle(until: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun showSheet(activity: AppCompatActivity, playlistId: Long): View {
        val playlist = DataManager.InstanceHolder.INSTANCE.getPlaylist(playlistId).blockingFirst()
        val sheet = PlaylistMoreDialogFragment()
        sheet.arguments = bundleOf("extra_arg_dir" to playlist)
        DialogHelper.show(activity, sheet)
        shadowOf(Looper.getMainLooper()).idle()
        return sheet.requireView()
    }

    /**
     * Taps a sheet's action. The sheet closes on the tap and its io work is bound to it: here that work
     * runs at once, so its result is on the main thread before the closing is, whatever the load of the
     * test machine.
     */
    private fun tapNow(action: View) {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            action.performClick()
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }

    @Test
    fun playNextAndDelete() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        addSong(1, "Alpha"); val b = addSong(2, "Beta"); val c = addSong(3, "Gamma"); addSong(4, "Delta")
        VelveTecUtil.syncMediaStore(app)
        val intent = Intent("android.media.browse.MediaBrowserService.Compat").setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        MusicServiceBridge.bindMusicService(app)
        settle { MusicServiceBridge.isConnected() }
        val binder = MusicServiceBridge.service
        MusicServiceBridge.openQueue(longArrayOf(1L, 4L), 0, 0L, dev.android.player.framework.data.model.IdType.NA, false)
        settle { binder.queue.size == 2 && binder.isPlaying }

        val playlistId = bw0.d("Road Trip", 0)
        bw0.e(playlistId, listOf(b, c))
        activityController = Robolectric.buildActivity(AppCompatActivity::class.java)
        activityController!!.get().setTheme(R.style.AppTheme)
        val activity = activityController!!.setup().get()

        // Play next: the playlist's songs go right after the playing one, before the rest of the queue.
        showSheet(activity, playlistId).findViewById<View>(R.id.action_more_play_next).performClick()
        settle { binder.queue.size == 4 }
        val inPlaylist = DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playlistId).map { it.id }
        assertEquals(setOf(2L, 3L), inPlaylist.toSet())
        assertEquals(listOf(1L) + inPlaylist + 4L, binder.queue.toList())
        assertEquals(0, binder.queueIndex)

        // Play: the playlist alone becomes the queue. Add to queue, on a queue without it, appends its songs.
        tapNow(showSheet(activity, playlistId).findViewById(R.id.action_more_play))
        settle { binder.queue.size == 2 }
        assertEquals(setOf(2L, 3L), binder.queue.toSet())
        MusicServiceBridge.openQueue(longArrayOf(1L), 0, 0L, dev.android.player.framework.data.model.IdType.NA, false)
        settle { binder.queue.toList() == listOf(1L) }
        tapNow(showSheet(activity, playlistId).findViewById(R.id.action_more_add_to_queue))
        settle { binder.queue.size == 3 }
        assertEquals(listOf(1L) + inPlaylist, binder.queue.toList())

        // Add to playlist opens the chooser with the playlist's files; rename opens the rename sheet on it.
        tapNow(showSheet(activity, playlistId).findViewById(R.id.action_more_add_to_playlist))
        settle { activity.supportFragmentManager.fragments.any { it is AddToPlaylistFragment } }
        val chooser = activity.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistFragment>().single()
        assertEquals(setOf(b, c), chooser.requireArguments().getStringArrayList("paths")!!.toSet())
        chooser.dismiss()
        showSheet(activity, playlistId).findViewById<View>(R.id.action_more_rename).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rename = activity.supportFragmentManager.fragments.filterIsInstance<RenamePlaylistFragment>().single()
        assertEquals(playlistId, rename.requireArguments().getParcelable<PlayList>("EXTRA_PLAYLIST")!!.id)
        rename.dismiss()

        // Delete asks first; the confirmation removes the playlist.
        showSheet(activity, playlistId).findViewById<View>(R.id.action_more_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<unnamed.PlaylistDialog>().single()
        confirm.requireView().findViewById<View>(R.id.btn_remove).performClick()
        settle { DataManager.InstanceHolder.INSTANCE.getPlaylists().blockingFirst().none { it.id == playlistId } }
        assertTrue(DataManager.InstanceHolder.INSTANCE.getPlaylists().blockingFirst().none { it.id == playlistId })
    }
}
