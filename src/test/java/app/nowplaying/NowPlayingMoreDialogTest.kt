package app.nowplaying

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.activity.ActivityStack
import app.moreactions.SongDetailFragment
import app.ringtone.SetRingtoneDialog
import dev.android.player.framework.data.model.Song
import musicplayer.mp3player.playmusic.ui.edit.EditTagsActivity
import app.sleeptimer.SleepTimerSettingDialog
import dev.android.player.business.service.equalizer.EqualizerActivity
import org.robolectric.android.controller.ActivityController
import app.activity.ActivityStackLifecycleAdapter
import app.click.DeleteSongDialog
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.playback.IMusicService
import app.playback.MusicServiceBridge
import app.playback.SessionState
import app.ui.detail.PlaybackActivity
import app.util2.ResultUtils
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** Now Playing, opened by its action: its buttons, its cover and seek arc, and its more button's sheet of the playing song, whose actions each open what they say. */
@RunWith(RobolectricTestRunner::class)
class NowPlayingMoreDialogTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
        // The last test's song and play state would pass startNowPlaying's wait at once.
        SessionState.currentSong = null; SessionState.playing = false
        useFreshDatabase(app)
    }

    @After
    fun forgetTheService() {
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
    }

    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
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

    private fun startNowPlaying(): ActivityController<NowPlayingActivity> {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        AppContextHolder.set(app)
        app.registerActivityLifecycleCallbacks(ActivityStackLifecycleAdapter(ActivityStack.getInstance()))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        addSong(1, "One"); addSong(2, "Two")
        val bind = Intent("android.media.browse.MediaBrowserService.Compat").setClass(app, MusicService::class.java)
        val service = Robolectric.buildService(MusicService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service.onBind(bind))

        // A playback screen binds the service and plays; Now Playing then opens over it (an empty queue closes it).
        Robolectric.buildActivity(PlaybackActivity::class.java).apply { get().setTheme(R.style.Theme_Player) }.setup()
        settle { MusicServiceBridge.isConnected() }
        MusicServiceBridge.openQueue(longArrayOf(1, 2), 0, -1, IdType.NA, false)
        settle { SessionState.currentSong?.title == "One" && SessionState.playing }
        return openByAction().setup()
    }

    /** Now Playing as the mini player and the notification open it: by its action, resolved from the manifest. */
    private fun openByAction(intent: Intent = Intent("musicplayer.mp3player.playmusic.action.NOW_PLAYING").setPackage(app.packageName)): ActivityController<NowPlayingActivity> {
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(NowPlayingActivity::class.java.name, target.name)
        return Robolectric.buildActivity(NowPlayingActivity::class.java, intent.setClassName(app, target.name))
            .apply { get().setTheme(R.style.Theme_Player) }
    }

    @Test
    fun itsButtonsOpenTheirScreensAndANewIntentDoesNotStackAPage() {
        val controller = startNowPlaying()
        val activity = controller.get()
        settle { activity.supportFragmentManager.findFragmentByTag(NowPlayingContainerFragment::class.java.simpleName)?.childFragmentManager?.findFragmentByTag("f1") is NowPlayingFragment }
        val container = activity.supportFragmentManager.fragments.filterIsInstance<NowPlayingContainerFragment>().single()
        val page = container.childFragmentManager.findFragmentByTag("f1") as NowPlayingFragment
        settle { page.binding?.songTitle?.text?.toString() == "One" }
        assertEquals(1, container.binding!!.viewPager.currentItem)
        val tabs = container.binding!!.tabs
        assertEquals(listOf(R.string.queue, R.string.song, R.string.lyrics_show_title).map { app.getString(it) },
            (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as CustomTabView).views.titleView.text.toString() })

        // Add to playlist: the chooser opens for the playing song's file.
        page.binding!!.addPlaylist.performClick()
        settle { page.childFragmentManager.fragments.any { it is app.playlist.AddToPlaylistFragment } }
        val chooser = page.childFragmentManager.fragments.filterIsInstance<app.playlist.AddToPlaylistFragment>().single()
        assertEquals(listOf(File(app.filesDir, "One.mp3").path), chooser.requireArguments().getStringArrayList("paths"))

        // Equalizer opens its screen; the timer opens the sleep timer sheet, titled, a word on
        // each row; its last row stops the music at the end of the playing song.
        page.binding!!.equalizer.performClick()
        assertEquals(EqualizerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        page.binding!!.timer.performClick()
        settle { page.childFragmentManager.fragments.any { it is SleepTimerSettingDialog && it.isResumed } }
        val timer = page.childFragmentManager.fragments.filterIsInstance<SleepTimerSettingDialog>().single().binding!!
        assertEquals("Sleep timer", timer.tvTitle.text.toString())
        val rows = listOf(timer.item15m, timer.item30m, timer.item45m, timer.item60m, timer.itemCurrent)
        assertTrue(rows.all { it.isShown })
        assertEquals(listOf("15min", "30min", "45min", "60min", "End of current song"), rows.map { it.binding.title.text.toString() })
        assertEquals(-1L, MusicServiceBridge.service!!.duration)
        timer.itemCurrent.performClick()
        settle { MusicServiceBridge.service!!.duration > 0 }
        assertTrue(MusicServiceBridge.service!!.duration in 1..180_000L)
        assertEquals(app.getString(R.string.turn_off_ends), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // Opened again on the queue tab, the screen replaces its page rather than stacking a second one.
        controller.newIntent(Intent("musicplayer.mp3player.playmusic.action.NOW_PLAYING").putExtra("index", 0))
        settle { activity.supportFragmentManager.fragments.filterIsInstance<NowPlayingContainerFragment>().singleOrNull()?.binding?.viewPager?.currentItem == 0 }
        val again = activity.supportFragmentManager.fragments.filterIsInstance<NowPlayingContainerFragment>()
        assertEquals(1, again.size)
        assertEquals(0, again.single().binding!!.viewPager.currentItem)

        // The queue tab's mini player (ClickDispatcher2 kind 5) turns to the song tab.
        settle { again.single().childFragmentManager.fragments.any { it is app.queue.QueueFragment && it.binding != null } }
        again.single().childFragmentManager.fragments.filterIsInstance<app.queue.QueueFragment>().first { it.binding != null }.binding!!.bottomPlayer.performClick()
        assertEquals(1, again.single().binding!!.viewPager.currentItem)
    }

    @Test
    fun openedFromTheNotificationWhileMusicPlaysWithNoScreenItShowsTheSong() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        AppContextHolder.set(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        addSong(1, "One"); addSong(2, "Two")
        val bind = Intent("android.media.browse.MediaBrowserService.Compat").setClass(app, MusicService::class.java)
        val service = Robolectric.buildService(MusicService::class.java, bind).create().get()
        val binder = service.onBind(bind) as IMusicService
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, binder.asBinder())
        // Playback starts through the service while no screen is open (a widget, a headset key).
        binder.enqueueTracks(longArrayOf(1, 2), 0, -1, IdType.NA.mId, true)
        val sent = mutableListOf<Intent>()
        app.registerReceiver(object : BroadcastReceiver() { override fun onReceive(c: Context, i: Intent) { sent += i } }, IntentFilter("musicplayer.mp3player.playmusic.metachanged"))
        // Its song and play state go out while no screen listens.
        settle { binder.isPlaying && sent.any { it.getBooleanExtra("playing", false) } }

        // A tap on its notification opens Now Playing by the service's NOW_PLAYING intent; the
        // services the screen starts reach the running one, as Android delivers them.
        val activity = openByAction(shadowOf(service.getContentIntent()).savedIntent).setup().get()
        val page = { activity.supportFragmentManager.findFragmentByTag(NowPlayingContainerFragment::class.java.simpleName)?.childFragmentManager?.findFragmentByTag("f1") as NowPlayingFragment? }
        settle {
            generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == MusicService::class.java.name }.forEach { service.onStartCommand(it, 0, 1) }
            page()?.binding?.songArtist?.text?.toString() == "Ann" && page()!!.binding!!.play.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_nowplaying_pause
        }
        val binding = page()!!.binding!!
        assertEquals("One", binding.songTitle.text.toString())
        assertEquals("Ann", binding.songArtist.text.toString())
        assertEquals(R.drawable.ic_nowplaying_pause, shadowOf(binding.play.drawable).createdFromResId)
        assertEquals("One", tapMore(activity).binding2!!.title.text.toString())
    }

    @Test
    fun theSheetsActionsOpenWhatTheySay() {
        val activity = startNowPlaying().get()
        val sheet = tapMore(activity)
        assertEquals("One", sheet.binding2!!.title.text.toString())

        // Go to album: from Now Playing, the album opens in the detail screen.
        sheet.binding2!!.actionMoreGoToAlbum.performClick()
        val album = shadowOf(activity).nextStartedActivity
        assertEquals(DetailContainerActivity::class.java.name, album.component!!.className)
        assertEquals(1, album.getIntExtra("detail_type", 0))
        assertEquals(5L, album.getLongExtra("argument", 0))

        // Go to artist opens the artist in the detail screen.
        tapMore(activity).binding2!!.actionMoreGoToArtist.performClick()
        val artist = shadowOf(activity).nextStartedActivity
        assertEquals(2, artist.getIntExtra("detail_type", 0))
        assertEquals(3L, artist.getLongExtra("argument", 0))

        // Details: the song's details sheet shows its album and artist.
        tapMore(activity).binding2!!.info.performClick()
        settle { activity.supportFragmentManager.fragments.any { it is SongDetailFragment } }
        val details = activity.supportFragmentManager.fragments.filterIsInstance<SongDetailFragment>().single()
        assertEquals("Album", details.requireView().findViewById<android.widget.TextView>(R.id.song_album_value).text.toString())
        assertEquals("Ann", details.requireView().findViewById<android.widget.TextView>(R.id.song_artist_value).text.toString())
        details.dismiss()

        // Edit tags opens the tag editor on the song; change cover asks for an image first.
        tapMore(activity).binding2!!.actionMoreEditTags.performClick()
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(EditTagsActivity::class.java.name, editor.component!!.className)
        assertEquals(1L, editor.getParcelableExtra<Song>("args")!!.id)
        tapMore(activity).binding2!!.actionMoreChangeCover.performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivity.action)

        // Set as ringtone opens the ringtone sheet for the song.
        tapMore(activity).binding2!!.actionMoreSetAsRingtone.performClick()
        settle { activity.supportFragmentManager.fragments.any { it is SetRingtoneDialog } }
        val ringtone = activity.supportFragmentManager.fragments.filterIsInstance<SetRingtoneDialog>().single()
        assertEquals(File(app.filesDir, "One.mp3").path, ringtone.requireArguments().getString("extra_arg_path"))
        ringtone.dismiss()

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
        val delete = confirm.requireView().findViewById<android.widget.TextView>(R.id.btn_delete)
        assertTrue(delete.isShown)
        assertEquals("Delete", delete.text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun atPhoneSizeTheCoverIsASquareAcrossTheScreenWithTheTimesAboveItsArcsEndsTheControlsBelowTheTitleAndItsArcSeeksWhenDragged() {
        val activity = startNowPlaying().get()
        val page = { activity.supportFragmentManager.findFragmentByTag(NowPlayingContainerFragment::class.java.simpleName)?.childFragmentManager?.findFragmentByTag("f1") as NowPlayingFragment? }
        val side = app.resources.displayMetrics.widthPixels - 2 * ResultUtils.dpToPx(30)
        settle { page()?.binding?.coverLayout?.let { it.width == side && it.height == side && !it.isLayoutRequested } == true }
        val b = page()!!.binding!!
        assertEquals(listOf(side, side), listOf(b.coverLayout.width, b.coverLayout.height))
        // The art shows its placeholder, and art and arc lie inside the square.
        settle { b.albumArt.drawable != null }
        assertEquals(R.drawable.ic_default_song, shadowOf(b.albumArt.drawable).createdFromResId)
        for (v in listOf(b.albumArt, b.progress)) assertTrue(v.isShown && v.width > 0 && v.left >= 0 && v.top >= 0 && v.right <= side && v.bottom <= side)

        fun settleTimes() = settle {
            page()?.binding?.let { b ->
                b.coverLayout.width == side && b.coverLayout.height == side && !b.root.isLayoutRequested &&
                    listOf(b.current, b.duration).all { it.text.isNotEmpty() && it.top == (it.layoutParams as android.view.ViewGroup.MarginLayoutParams).topMargin }
            } == true
        }
        settleTimes()
        fun window(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val dp = app.resources.displayMetrics.density
        val screen = android.graphics.Rect(0, 0, activity.window.decorView.width, activity.window.decorView.height)
        val cover = window(b.coverLayout)

        // The elapsed time and the duration show in full, 4 dp above the height of the arc's
        // ends (stroke 4 dp, open 90 degrees at the bottom), elapsed at its left, duration at its right.
        val arc = window(b.progress)
        val endY = arc.exactCenterY() + (arc.height() - 8 * dp) / 2 * Math.sin(Math.toRadians(135.0)).toFloat()
        fun timesSitAboveTheArcsEnds() {
            for (text in listOf(b.current, b.duration)) {
                val at = window(text)
                assertTrue("${text.text} at $at in $cover", text.isShown && at.height() > 0 && cover.contains(at) && screen.contains(at))
                assertEquals("${text.text} bottom", endY - 4 * dp, at.bottom.toFloat(), 2 * dp)
            }
            assertTrue(window(b.current).let { it.left >= arc.left && it.right <= arc.centerX() })
            assertTrue(window(b.duration).let { it.left >= arc.centerX() && it.right <= arc.right })
        }
        timesSitAboveTheArcsEnds()
        // The fragment posts MarginUpdater once, which may run before the square is laid out;
        // posted again now that it is, it puts the texts at the same place.
        b.current.post(MarginUpdater(page()!!)); b.current.post { b.current.requestLayout() }
        settleTimes()
        assertEquals(cover, window(b.coverLayout))
        timesSitAboveTheArcsEnds()

        // The controls lie below the title and artist, and above the bottom bar.
        val info = window(b.info); val controls = window(b.controller); val bar = window(b.bottom)
        assertTrue("$info $controls $bar", info.height() > 0 && info.bottom <= controls.top && controls.bottom <= bar.top && bar.bottom <= screen.bottom)
        for (v in listOf(b.shuffle, b.previous, b.play, b.next, b.repeat)) assertTrue(v.isShown && controls.contains(window(v)))

        // A finger put on the arc a third along, through the window, seeks there; dragged on to
        // two thirds, it seeks on.
        assertTrue(MusicServiceBridge.getPositionMillis() < 30_000)
        val at = IntArray(2).also { b.progress.getLocationInWindow(it) }
        val r = b.progress.width / 2f
        fun touchAndWait(action: Int, dx: Float, seconds: IntRange) {
            activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + r + dx * r, at[1] + r * 0.4f, 0))
            settle { MusicServiceBridge.getPositionMillis() / 1000 in seconds }
            assertTrue(MusicServiceBridge.getPositionMillis().toString(), MusicServiceBridge.getPositionMillis() / 1000 in seconds)
        }
        touchAndWait(android.view.MotionEvent.ACTION_DOWN, -0.6f, 55..65)
        touchAndWait(android.view.MotionEvent.ACTION_MOVE, 0.6f, 115..125)
        touchAndWait(android.view.MotionEvent.ACTION_UP, 0.6f, 115..125)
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
