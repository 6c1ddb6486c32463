/*
 * The tests run under Robolectric: each seeds a fresh database, then openAlbum hosts
 * AlbumDetailFragment in a bare AppCompatActivity. Results arrive asynchronously, so two helpers
 * poll for them. titles idles the main looper up to 600 times, 50 ms apart, until the adapter's
 * titles pass a check. settle idles the main and player-thread loopers up to 3000 times, 10 ms
 * apart. tearDown stops any bound music service before the next test.
 */
package album.ui

import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import app.logging.PlayerThread
import app.playback.MusicServiceBridge
import dev.android.player.business.service.MusicService
import org.junit.After
import org.robolectric.shadows.ShadowMediaPlayer
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.rx.util.SaveAlbumSongSort
import app.rx.util.SessionStore
import dev.android.player.framework.storage.sort.data.SortStatus
import org.robolectric.android.controller.ActivityController
import androidx.appcompat.app.AppCompatActivity
import app.database.provider.DatabaseProvider
import app.library.DataManager
import dev.android.player.framework.storage.provider.useFreshDatabase
import dev.android.player.framework.data.model.Song
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sortdialog.SortSelectionDialog
import ui.songdetail.SongListAdapter
import app.ui.components.SongItemView
import java.io.File
import java.util.concurrent.TimeUnit

/** An album's page, opened for its id in a plain activity, lists that album's songs by track; a sort picked in its dialog is kept across a restart; a tapped song plays. */
@RunWith(RobolectricTestRunner::class)
class AlbumDetailFragmentTest {

    @Test
    fun listsTheSongsOfTheAlbum() {
        val app = RuntimeEnvironment.getApplication()
        // Starts from an empty database, so rows left by another test cannot show up in album 10.
        useFreshDatabase(app)
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        // Each row's _data points at a real file written just above with 60,000 zero bytes.
        val db = DatabaseProvider.getDatabase(app)
        // (id, album id, track): two songs of album 10 out of track order, one of album 20
        listOf(Triple(1L, 10L, 2), Triple(2L, 20L, 1), Triple(3L, 10L, 1)).forEach { (id, albumId, track) ->
            val file = File(dir, "song$id.mp3").apply { writeBytes(ByteArray(60_000)) }
            db.insert("musics", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("_id", id); put("title", "Song $id"); put("album_id", albumId); put("album", "Album $albumId")
                put("artist_id", 1); put("artist", "Ann"); put("_data", file.absolutePath); put("duration", 200_000)
                // Album 10 is seeded with Song 1 as track 2 and Song 3 as track 1, so the first
                // check passes only if the page orders by track, not by id or insertion.
                put("track", track)
            })
        }

        // the library has read the seeded songs (its cached lists outlive a test) before the page opens
        DataManager.InstanceHolder.INSTANCE.getSongsByAlbum(10L).filter { it.size == 2 }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        // The controller is kept so this activity can be destroyed before reopening.
        val (controller, fragment) = openAlbum(10L)
        // Waits for two titles, then expects Song 3 (track 1) before Song 1 (track 2); Song 2 of
        // album 20 must not appear.
        assertEquals(listOf("Song 3", "Song 1"), titles(fragment) { it.size == 2 })

        // the songs header's sort button opens the sort dialog over the page; title, ascending, reorders the list
        fragment.requireView().findViewById<View>(R.id.sort).performClick()
        // Lets the click's transaction run, so the dialog fragment exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single fails the test unless exactly one SortSelectionDialog is among the child
        // fragments.
        val sheet = fragment.childFragmentManager.fragments.single { it is SortSelectionDialog }.requireView()
        val keys = sheet.findViewById<ViewGroup>(R.id.sort_by)
        (0 until keys.childCount).map { keys.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.item_name).text.toString() == app.getString(R.string.song_name) }.performClick()
        sheet.findViewById<View>(R.id.sort_order_asc).performClick()
        sheet.findViewById<View>(R.id.btn_ok).performClick()
        try {
            // Waits for the exact new order, not just for two items, because re-sorting leaves the
            // count unchanged.
            assertEquals(listOf("Song 1", "Song 3"), titles(fragment) { it == listOf("Song 1", "Song 3") })

            // the choice is kept: the page opened again after a restart shows the same order
            controller.pause().stop().destroy()
            // The key Album_Song holds the sort key and order joined by a comma; here title with
            // 1, the same order value the finally block writes for track.
            assertEquals("title,1", SessionStore.preferences().getString("Album_Song", null))
            val reopened = openAlbum(10L).second
            assertEquals(listOf("Song 1", "Song 3"), titles(reopened) { it.size == 2 })

            // a tapped song plays, the album's songs queued
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }
            val intent = Intent("android.media.browse.MediaBrowserService.Compat").setComponent(ComponentName(app, MusicService::class.java))
            val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
            // Registers the created service's binder for this intent, so the bind below connects
            // to it instead of finding no service.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
            MusicServiceBridge.bindMusicService(app)
            settle { MusicServiceBridge.isConnected() }
            val list = reopened.recyclerView
            // Measured and laid out by hand at 1080 by 1920, so the RecyclerView creates the child
            // rows the click needs.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<SongItemView>()
                .single { it.findViewById<TextView>(R.id.title).text.toString() == "1. Song 3" }.performClick()
            val binder = MusicServiceBridge.service
            settle { binder.isPlaying }
            // The queue holds the album's songs in the page's title order, ids 1 then 3, and the
            // index points at the tapped song 3.
            assertEquals(listOf(1L, 3L), binder.queue.toList())
            assertEquals(3L, binder.queue[binder.queueIndex])
        } finally {
            // Writes back the track sort with order 1 even if an assertion failed, so later tests
            // see track order.
            SessionStore.edit(SaveAlbumSongSort(SortStatus("track", 1)))
        }
    }

    @After
    fun tearDown() {
        // Stops playback and waits until it ends, then clears the service, so the next test's
        // connection check starts from null.
        MusicServiceBridge.service?.let { binder ->
            binder.stop()
            settle { !binder.isPlaying }
        }
        MusicServiceBridge.service = null
    }

    private fun settle(until: () -> Boolean) {
        // At most 3000 rounds of 10 ms, about 30 seconds; on timeout it returns quietly and the
        // caller's own assertion reports the failure.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Idles the PlayerThread looper too, so a condition that depends on work queued there
            // is checked after that work has run.
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun openAlbum(albumId: Long): Pair<ActivityController<AppCompatActivity>, AlbumDetailFragment> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup creates the activity, so the fragment's views resolve
        // AppTheme attributes.
        controller.get().setTheme(R.style.AppTheme)
        val fragment = AlbumDetailFragment.Factory.newInstance(albumId)
        // commitNow adds the fragment synchronously, so its view exists when this returns.
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return controller to fragment
    }

    private fun titles(fragment: AlbumDetailFragment, done: (List<String>) -> Boolean): List<String> {
        val adapter = fragment.recyclerView.adapter as SongListAdapter
        var titles = emptyList<String>()
        // At most 600 rounds of 50 ms, about 30 seconds. The last titles are returned even if done
        // never held, so assertEquals shows what was actually listed.
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            titles = adapter.items.map { (it as Song).title }
            if (done(titles)) break
            Thread.sleep(50)
        }
        return titles
    }

    @Test
    fun showsTheEmptyStateForAnAlbumWithoutSongs() {
        val app = RuntimeEnvironment.getApplication()
        useFreshDatabase(app)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // Album 99 has no seeded songs in the fresh database.
        val fragment = AlbumDetailFragment.Factory.newInstance(99L)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.recyclerView
        // isShown is true only when the state view and all its ancestors are visible.
        val empty = { activity.findViewById<View>(R.id.state)?.takeIf { it.isShown } }
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (empty() != null) break
            Thread.sleep(50)
        }
        // only the sort header is in the list, so the "no songs" state shows in its place
        assertTrue(empty() != null)
        assertEquals(View.GONE, list.visibility)
    }

    // real bitmap scaling, which hands back the cover itself when its size already fits
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCoverAlready128PixelsLongIsStillShownAfterTheBackdropIsBlurred() {
        val app = RuntimeEnvironment.getApplication()
        useFreshDatabase(app)
        // An album without songs is enough here, because the cover is fed to the page by hand
        // below.
        val fragment = openAlbum(99L).second
        val binding = fragment.binding!!
        // a loaded cover whose longest side is already 128 px, so scaling it down gives the cover itself
        val cover = Bitmap.createBitmap(128, 64, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false)
        // Hands the cover straight to the page's image target, as a finished load would, with no
        // transition.
        fragment.createCoverTarget().onResourceReady(cover, null)
        // Matches only a backdrop bitmap of exactly 128 by 64, the size scaling leaves this cover
        // at.
        val backdrop = { (binding.coverImage.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == 128 && it.height == 64 } }
        settle { backdrop() != null }
        assertTrue(backdrop() != null)
        // the cover icon still shows the loaded cover, and it can still be drawn
        assertSame(cover, (binding.coverIcon.drawable as BitmapDrawable).bitmap)
        assertFalse(cover.isRecycled)
    }
}
