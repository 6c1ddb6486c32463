package app.moreactions

import android.Manifest
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.database.provider.DatabaseProvider
import app.click.DeleteSongDialog
import app.library.DataManager
import app.logging.PlayerThread
import app.playback.IMusicService
import app.playlist.AddToPlaylistFragment
import app.playback.MusicServiceBridge
import app.playback.SessionState
import app.velvetec.VelveTecUtil
import audio.DialogHelper
import dev.android.player.business.service.MusicService
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import standin.mediastore.MediaStoreStandIn
import util.disposable.DisposableMap
import java.io.File

/** Songs in MediaStore and the library, the bound music service and a host activity for the more sheets' tests. */
class FolderGenreSheetRig {
    val app get() = RuntimeEnvironment.getApplication()
    private var activityController: ActivityController<AppCompatActivity>? = null
    lateinit var binder: IMusicService
    lateinit var activity: AppCompatActivity

    fun setUp() {
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
        useFreshDatabase(app)
        MediaStoreStandIn.unreadable = false
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
    }

    fun tearDown() {
        activityController?.pause()?.stop()?.destroy()
        MusicServiceBridge.service?.let { binder -> binder.stop(); settle { !binder.isPlaying } }
        MusicServiceBridge.service = null
        DataManager.InstanceHolder.INSTANCE.run {
            listOf(cacheDisposable, songsDisposable, excludeDisposable, ignoreDisposable).forEach { it?.dispose() }
        }
        DatabaseProvider.database = null
    }

    /** A 60 kB song file in the folder, in MediaStore, of the album and artist given (1 unless told). */
    fun addSong(id: Long, folder: String, title: String, albumId: Long = 1L, artistId: Long = 1L) {
        val file = File(app.filesDir, "$folder/$title.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
        app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_id", id); put("_data", file.path); put("title", title); put("artist", "Artist $artistId"); put("artist_id", artistId)
            put("album", "Album $albumId"); put("album_id", albumId); put("duration", 200_000); put("_size", 60_000L)
            put("date_added", System.currentTimeMillis() / 1000 - 60); put("mime_type", "audio/mpeg")
        })
    }

    /** Syncs MediaStore into the library, binds the music service playing the queue, and opens the host activity. */
    fun start(queue: LongArray) {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        VelveTecUtil.syncMediaStore(app)
        val intent = Intent("android.media.browse.MediaBrowserService.Compat").setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        MusicServiceBridge.bindMusicService(app)
        settle { MusicServiceBridge.isConnected() }
        binder = MusicServiceBridge.service
        MusicServiceBridge.openQueue(queue, 0, 0L, IdType.NA, false)
        settle { binder.queue.size == queue.size && binder.isPlaying }
        activityController = Robolectric.buildActivity(AppCompatActivity::class.java)
        activityController!!.get().setTheme(R.style.AppTheme)
        activity = activityController!!.setup().get()
    }

    fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
            shadowOf(DisposableMap.getDisposableHandler().looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /** Shows the sheet in the host activity and taps one of its actions. */
    fun tap(sheet: DialogFragment, action: Int) {
        DialogHelper.show(activity, sheet)
        tapShown(action)
    }

    /** Taps one of the actions of the sheet shown in the host activity, as a user does. */
    fun tapShown(action: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            .requireView().findViewById<View>(action).performClick()
    }

    /** Taps the more button of the list row titled [title]; a sheet of type [sheet] opens. */
    fun openSheet(list: androidx.recyclerview.widget.RecyclerView, title: String, sheet: Class<out DialogFragment>) {
        settle { activity.supportFragmentManager.fragments.none { it is DialogFragment } }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.title)?.text?.toString() == title }
        row.findViewById<View>(R.id.more).performClick()
        settle { activity.supportFragmentManager.fragments.any { sheet.isInstance(it) } }
    }

    /**
     * Songs 1 and 4 ("$label 1") are queued, songs 2 and 3 ("$label 2", in Rock) are not. Play next, play,
     * add to queue and add to playlist on the rows' sheets act on the row's songs.
     */
    fun checkQueueAndPlaylistActions(list: androidx.recyclerview.widget.RecyclerView, label: String, sheet: Class<out DialogFragment>) {
        openSheet(list, "$label 2", sheet)
        tapShown(R.id.action_more_play_next)
        settle { binder.queue.size == 4 }
        assertEquals(1L, binder.queue[0])
        assertEquals(setOf(2L, 3L), binder.queue.slice(1..2).toSet())
        assertEquals(4L, binder.queue[3])

        // Play: the row's songs alone become the queue; add to queue then adds another row's at the end.
        openSheet(list, "$label 2", sheet)
        tapShown(R.id.action_more_play)
        settle { binder.queue.size == 2 }
        assertEquals(setOf(2L, 3L), binder.queue.toSet())
        openSheet(list, "$label 1", sheet)
        tapShown(R.id.action_more_add_to_queue)
        settle { binder.queue.size == 4 }
        assertEquals(setOf(1L, 4L), binder.queue.drop(2).toSet())

        // Add to playlist: the playlist chooser opens with the row's files.
        openSheet(list, "$label 2", sheet)
        tapShown(R.id.action_more_add_to_playlist)
        settle { activity.supportFragmentManager.fragments.any { it is AddToPlaylistFragment } }
        val chooser = activity.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistFragment>().single()
        val rock = File(app.filesDir, "Rock").path
        assertEquals(setOf("$rock/Beta.mp3", "$rock/Gamma.mp3"), chooser.requireArguments().getStringArrayList("paths")!!.toSet())
        chooser.dismiss()
    }

    /** Delete on the "$label 2" row asks first; confirmed, its files are gone and its row leaves the page. */
    fun confirmDeleteOfSecondRow(list: androidx.recyclerview.widget.RecyclerView, label: String, sheet: Class<out DialogFragment>) {
        openSheet(list, "$label 2", sheet)
        tapShown(R.id.action_more_delete)
        settle { activity.supportFragmentManager.fragments.any { it is DeleteSongDialog } }
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<DeleteSongDialog>().single()
        confirm.requireView().findViewById<View>(R.id.btn_delete).performClick()
        settle { list.childCount == 2 }
        val rock = File(app.filesDir, "Rock")
        assertFalse(File(rock, "Beta.mp3").exists() || File(rock, "Gamma.mp3").exists())
        assertTrue(File(app.filesDir, "Music/Alpha.mp3").exists() && File(app.filesDir, "Music/Delta.mp3").exists())
        assertEquals(2, list.childCount)
    }
}
