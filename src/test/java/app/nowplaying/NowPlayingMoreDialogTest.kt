package app.nowplaying

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.activity.ActivityStack
import app.activity.ActivityStackLifecycleAdapter
import app.click.DeleteSongDialog
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.playback.MusicServiceBridge
import app.playback.SessionState
import app.ui.detail.PlaybackActivity
import appcontext.AppContextHolder
import dev.android.player.business.service.MusicService
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.detail.DetailContainerActivity
import musicplayer.mp3player.playmusic.ui.nowplaying.NowPlayingActivity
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
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** Now Playing's more button opens the playing song's sheet; its actions go to the album, share the file and ask to delete. */
@RunWith(RobolectricTestRunner::class)
class NowPlayingMoreDialogTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
        useFreshDatabase(app)
    }

    @After
    fun forgetTheService() {
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
    }

    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun addSong(id: Long, title: String) {
        val file = File(app.filesDir, "$title.mp3").apply { writeBytes(ByteArray(16)) }
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", id); put("title", title); put("artist", "Ann"); put("artist_id", 3L)
            put("album", "Album"); put("album_id", 5L); put("_data", file.path); put("duration", 180_000L)
        })
    }

    private fun startNowPlaying(): FragmentActivity {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        AppContextHolder.set(app)
        app.registerActivityLifecycleCallbacks(ActivityStackLifecycleAdapter(ActivityStack.getInstance()))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        addSong(1, "One"); addSong(2, "Two")
        val bind = Intent("android.media.browse.MediaBrowserService.Compat").setClass(app, MusicService::class.java)
        val service = Robolectric.buildService(MusicService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(bind.component, service.onBind(bind))

        // A playback screen binds the service and plays; Now Playing then opens over it (an empty queue closes it).
        Robolectric.buildActivity(PlaybackActivity::class.java).apply { get().setTheme(R.style.Theme_Player) }.setup()
        settle { MusicServiceBridge.isConnected() }
        MusicServiceBridge.openQueue(longArrayOf(1, 2), 0, -1, IdType.NA, false)
        settle { SessionState.currentSong?.title == "One" && SessionState.playing }
        val controller = Robolectric.buildActivity(NowPlayingActivity::class.java)
        controller.get().setTheme(R.style.Theme_Player)
        return controller.setup().get()
    }

    @Test
    fun theSheetsActionsGoToTheAlbumShareAndAskToDelete() {
        val activity = startNowPlaying()
        val sheet = tapMore(activity)
        assertEquals("One", sheet.binding2!!.title.text.toString())

        // Go to album: from Now Playing, the album opens in the detail screen.
        sheet.binding2!!.actionMoreGoToAlbum.performClick()
        val album = shadowOf(activity).nextStartedActivity
        assertEquals(DetailContainerActivity::class.java.name, album.component!!.className)
        assertEquals(1, album.getIntExtra("detail_type", 0))
        assertEquals(5L, album.getLongExtra("argument", 0))

        // Share: a chooser around ACTION_SEND with the file's content uri.
        tapMore(activity).binding2!!.share.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("musicplayer.mp3player.playmusic.file.provider", uri.authority)

        // Delete: the activity's delete presenter shows the confirm sheet for the song.
        tapMore(activity).binding2!!.actionMoreDelete.performClick()
        settle { activity.supportFragmentManager.fragments.any { it is DeleteSongDialog } }
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<DeleteSongDialog>().single()
        assertTrue(confirm.requireView().findViewById<View>(R.id.btn_delete).isShown)
    }

    /** Taps the more button Now Playing puts in its toolbar; the sheet of the playing song opens. */
    private fun tapMore(activity: FragmentActivity): NowPlayingMoreDialog {
        settle { activity.supportFragmentManager.fragments.none { it is NowPlayingMoreDialog } }
        val toolbar = activity.supportFragmentManager.fragments.filterIsInstance<NowPlayingContainerFragment>().single()
            .getCustomToolbarContainer()
        settle { toolbar.childCount > 0 }
        toolbar.getChildAt(0).performClick()
        settle { activity.supportFragmentManager.fragments.any { it is NowPlayingMoreDialog } }
        return activity.supportFragmentManager.fragments.filterIsInstance<NowPlayingMoreDialog>().single()
    }
}
