package musicplayer.mp3player.playmusic.ui

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.playback.MusicServiceBridge
import app.playback.PlaybackServiceBinder
import app.ui.components.SongItemView
import app.ui.components.SongsHeaderView
import com.google.android.material.tabs.TabLayout
import dev.android.player.business.service.MusicService
import dev.android.player.framework.storage.sync.VelveTecService
import java.io.File
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew
import musicplayer.mp3player.playmusic.ui.main.MainActivity
import musicplayer.mp3player.playmusic.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.mediastore.MediaStoreStandIn

/**
 * The app started the way its users start it (the README's start command): three songs in the
 * device's media library, the launcher, the terms agreed, the main screen. Prints the tabs and the
 * Songs page, and saves a screenshot of the main screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartTheAppTest {
    @After
    fun forgetTheService() = StartPath.forget()

    @Test
    fun theLauncherReachesTheMainScreenWhichListsTheLibrarysSongs() {
        val app = StartPath.app()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        listOf("Morning Light", "Night Drive", "River Song").forEachIndexed { i, title ->
            val file = File(app.filesDir, "Music/$title.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
            app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("_id", i + 1L); put("_data", file.path); put("title", title); put("artist", "The Band"); put("artist_id", 1L)
                put("album", "First Album"); put("album_id", 1L); put("duration", 200_000); put("_size", 60_000L)
                put("date_added", System.currentTimeMillis() / 1000 - 60); put("mime_type", "audio/mpeg")
            })
        }

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        splash.findViewById<View>(R.id.btn_start).performClick()
        StartPath.settle { splash.isFinishing }
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val main = controller.get()
        // The main screen starts the music service and the library sync; Robolectric runs no started
        // service by itself. The running music service gets its starts, as Android would deliver them.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        val music = (MusicServiceBridge.service as PlaybackServiceBinder).service
        started.filter { it.component?.className == MusicService::class.java.name }.forEach { music.onStartCommand(it, 0, 1) }
        val bar = (main.window.decorView as View).allViews().filterIsInstance<BottomPlayerVew>().single()
        val sync = started.first { it.component?.className == VelveTecService::class.java.name }
        Robolectric.buildService(VelveTecService::class.java, sync).create().startCommand(0, 1)

        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        val pager = (main.window.decorView as View).allViews().filterIsInstance<ViewPager>().first { it.adapter?.count == 6 }
        pager.setCurrentItem(1, false)
        var songs = emptyList<String>()
        StartPath.settle {
            songs = pager.allViews().filterIsInstance<RecyclerView>().flatMap { it.allViews().filterIsInstance<SongItemView>() }
                .map { it.findViewById<TextView>(R.id.title).text.toString() }.distinct()
            songs.size == 3
        }
        println("Main screen tabs: " + (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        println("Library pages: " + (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        println("Songs page: $songs")
        assertEquals(listOf("Library", "Playlist"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("For You", "Songs", "Folders", "Albums", "Artists", "Genres"), (0 until 6).map { pager.adapter!!.getPageTitle(it).toString() })
        assertEquals(listOf("Morning Light", "Night Drive", "River Song"), songs.sorted())
        val header = pager.allViews().filterIsInstance<SongsHeaderView>().single()
        assertEquals(listOf("Shuffle", "Play all"), listOf(R.id.left_tv, R.id.right_tv).map { header.findViewById<TextView>(it).text.toString() })
        assertTrue(listOf(R.id.left_icon, R.id.right_icon).all { header.findViewById<ImageView>(it).drawable != null })
        // Every tab name, the main toolbar's two and the library's six, shows whole on one line.
        val tabTexts = (main.window.decorView as View).allViews().filterIsInstance<TabLayout>().flatMap { layout ->
            (0 until layout.tabCount).map { layout.getTabAt(it)!!.view.allViews().filterIsInstance<TextView>().single() }
        }
        StartPath.settle { tabTexts.all { it.layout != null && it.lineCount == 1 } }
        assertEquals(8, tabTexts.size)
        tabTexts.forEach { assertEquals("${it.text} on one line", 1, it.lineCount) }
        // With nothing played yet, the mini player is hidden, or shows a song of the queue the service
        // reloaded (the whole library on a first run, when the sync has put the songs in the app's
        // database before the reload reads it); either thread may win, but the bar is never left empty.
        StartPath.settle { bar.binding.root.visibility == View.GONE || bar.binding.title.text.toString() in songs }
        assertTrue("bar ${bar.binding.root.visibility} '${bar.binding.title.text}'",
            bar.binding.root.visibility == View.GONE || bar.binding.title.text.toString() in songs)

        // Robolectric draws no frames, so the rows' entry animation, which the first draw starts, would stay
        // at its first frame: end the views' animations after that draw and draw again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val root = main.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        root.allViews().forEach { it.clearAnimation() }
        shot.eraseColor(0)
        root.draw(Canvas(shot))
        File("target/start-screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + File("target/start-screen.png").absolutePath)
    }

    private fun View.allViews(): List<View> =
        if (this is android.view.ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).allViews() } else listOf(this)
}
