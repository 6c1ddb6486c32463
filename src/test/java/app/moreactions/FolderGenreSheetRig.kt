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
import app.library.DataManager
import app.logging.PlayerThread
import app.playback.IMusicService
import app.playback.MusicServiceBridge
import app.playback.SessionState
import app.velvetec.VelveTecUtil
import audio.DialogHelper
import dev.android.player.business.service.MusicService
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.storage.provider.useFreshDatabase
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import musicplayer.mp3player.playmusic.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import standin.mediastore.MediaStoreStandIn
import java.io.File

/** Songs in MediaStore and the library, the bound music service and a host activity for the folder and genre sheets' tests. */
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
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /** Shows the sheet in the host activity and taps one of its actions. */
    fun tap(sheet: DialogFragment, action: Int) {
        DialogHelper.show(activity, sheet)
        tapShown(action)
    }

    /**
     * Taps one of the actions of the sheet shown in the host activity. The sheet closes on the tap and its
     * work is bound to it, so the tap's io work runs at once here: its result is then on the main thread
     * before the closing is, whatever the load of the test machine.
     */
    fun tapShown(action: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            sheet.requireView().findViewById<View>(action).performClick()
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }

    /** Taps the more button of the list row titled [title]; a sheet of type [sheet] opens. */
    fun openSheet(list: androidx.recyclerview.widget.RecyclerView, title: String, sheet: Class<out DialogFragment>) {
        settle { activity.supportFragmentManager.fragments.none { it is DialogFragment } }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.title)?.text?.toString() == title }
        row.findViewById<View>(R.id.more).performClick()
        settle { activity.supportFragmentManager.fragments.any { sheet.isInstance(it) } }
    }
}
