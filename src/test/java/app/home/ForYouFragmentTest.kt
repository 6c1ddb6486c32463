/*
 * Two tests of ForYouFragment over a fresh library. The first seeds two songs: "Old", added a year
 * ago and a favourite, and "New", added today. It checks which sections show which songs and that
 * the play-based sections are hidden, then that "View more" opens the section's playlist and that
 * tapping a song fills the service queue on the player's thread. The second counts live RxJava
 * LambdaObservers across detach and attach to show that old subscriptions end. titles() lays out a
 * section's list and reads the title of each row.
 */
package app.home

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.provider.DatabaseProvider
import app.playback.MusicServiceBridge
import app.ui.components.PlaylistActionsView
import musicplayer.mp3player.playmusic.ui.detail.DetailContainerActivity
import musicplayer.mp3player.playmusic.ui.nowplaying.NowPlayingActivity
import dev.android.player.framework.data.model.PlayList
import app.library.useFreshLibrary
import app.library.DataManager
import app.logging.PlayerThread
import musicplayer.mp3player.playmusic.view.TopTrackComponentView
import java.io.File
import musicplayer.mp3player.playmusic.R
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The For You page, hosted in a plain activity, shows its sections of the songs in the database. */
@RunWith(RobolectricTestRunner::class)
class ForYouFragmentTest {

    @Test
    fun sectionsShowFavouritesAndNewSongsAndHideThoseWithoutPlays() {
        val app = RuntimeEnvironment.getApplication()
        useFreshLibrary(app)
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        val db = DatabaseProvider.getDatabase(app)
        val now = System.currentTimeMillis()
        // The ids matter: 1 is "Old" and 2 is "New", and the queue assertions below use them.
        for ((id, title) in listOf(1L to "Old", 2L to "New")) {
            val file = File(dir, "$title.mp3").apply { writeBytes(ByteArray(60_000)) }
            db.insert("musics", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("_id", id); put("title", title); put("album_id", 1); put("artist_id", 1); put("artist", "Band")
                put("_data", file.absolutePath); put("duration", 200_000)
                // "Old" was added a year ago, "New" today
                put("data_added", (if (id == 1L) now - 365L * 24 * 3600 * 1000 else now) / 1000)
            })
            if (id == 1L) {
                // Only "Old" gets a row in the favourite playlist, matched by file path, so the
                // favourite section must show just "Old".
                db.insert("playlist_music", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                    put("playlist_id", PlayList.SPECIAL_ID_FAVORITE); put("_data", file.absolutePath); put("_order", 0); put("add_time", now)
                })
            }
        }

        // The theme is set before setup() so the page's AppCompat views inflate.
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ForYouFragment()).commitNow()
        val favourite = activity.findViewById<PlaylistActionsView>(R.id.favourite)
        val lastAdded = activity.findViewById<PlaylistActionsView>(R.id.lastadded)
        val featured = activity.findViewById<PlaylistActionsView>(R.id.featured)
        // The featured section only has to reach two songs, because its order is not asserted.
        val deadline = System.currentTimeMillis() + 30_000
        // earlier tests' lists may show first; the seeded songs follow
        while ((titles(favourite) != listOf("Old") || titles(lastAdded) != listOf("New") || titles(featured).size != 2) &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf("Old"), titles(favourite))
        assertEquals(listOf("New"), titles(lastAdded))
        assertEquals(setOf("Old", "New"), titles(featured).toSet())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.scrollView).visibility)
        // nothing was played, so the top tracks and recently played sections stay hidden
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toptrack).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recently).visibility)

        // "View more" opens the section's playlist; a song plays the section's songs from it.
        favourite.findViewById<View>(R.id.btn_more).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(DetailContainerActivity::class.java.name, detail.component!!.className)
        assertEquals(PlayList.SPECIAL_ID_FAVORITE, detail.extras!!.getParcelable<PlayList>("argument")!!.id)
        // Row 0 of Last added is "New", so its queue must be [2].
        lastAdded.recyclerview.getChildAt(0).performClick()
        var nowPlaying: android.content.Intent? = null
        val playDeadline = System.currentTimeMillis() + 30_000
        // Each round idles the main looper and then takes the next started activity, stopping at
        // the first one.
        while (nowPlaying == null && System.currentTimeMillis() < playDeadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            nowPlaying = shadowOf(activity).nextStartedActivity
        }
        assertEquals(NowPlayingActivity::class.java.name, nowPlaying!!.component!!.className)
        // the queue is set on the player's thread
        while (MusicServiceBridge.service!!.queue.toList() != listOf(2L) && System.currentTimeMillis() < playDeadline) {
            Thread.sleep(50)
            // Queue changes run on the player's own looper, so that looper is idled here rather
            // than the main one.
            shadowOf(PlayerThread.thread.looper).idle()
        }
        assertEquals(listOf(2L), MusicServiceBridge.service!!.queue.toList())

        // A top track plays the whole section from it and opens Now Playing.
        val topTrack = activity.findViewById<TopTrackComponentView>(R.id.toptrack)
        // The top-track list is filled directly with every song sorted by id ("Old", then "New"),
        // because no plays exist to fill it.
        topTrack.updateSongs(DataManager.InstanceHolder.INSTANCE.loadSongsNow().sortedBy { it.id })
        assertEquals(listOf("Old", "New"), titles(topTrack))
        // Tapping row 1 ("New") must queue the whole section in list order, [1, 2], not just the
        // tapped song.
        topTrack.recyclerview.getChildAt(1).performClick()
        nowPlaying = null
        val topDeadline = System.currentTimeMillis() + 30_000
        while (nowPlaying == null && System.currentTimeMillis() < topDeadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            nowPlaying = shadowOf(activity).nextStartedActivity
        }
        assertEquals(NowPlayingActivity::class.java.name, nowPlaying!!.component!!.className)
        // the queue is set on the player's thread
        while (MusicServiceBridge.service!!.queue.size != 2 && System.currentTimeMillis() < topDeadline) {
            Thread.sleep(50)
            shadowOf(PlayerThread.thread.looper).idle()
        }
        assertEquals(listOf(1L, 2L), MusicServiceBridge.service!!.queue.toList())
        topTrack.findViewById<View>(R.id.btn_more).performClick()
        // The top-track section's "View more" opens the playlist with id SPECIAL_ID_TOP_TRACKS.
        assertEquals(PlayList.SPECIAL_ID_TOP_TRACKS, shadowOf(activity).nextStartedActivity.extras!!.getParcelable<PlayList>("argument")!!.id)
    }

    /** The library's pager detaches a page two tabs away and attaches it on the way back: its sections are subscribed once. */
    @Test
    fun aPageShownAgainEndsTheSubscriptionsOfItsOldView() {
        useFreshLibrary(RuntimeEnvironment.getApplication())
        val subscribers = mutableListOf<LambdaObserver<*>>()
        // Records every LambdaObserver as it subscribes and returns it unchanged. The list is
        // synchronized because subscriptions can happen on other threads.
        RxJavaPlugins.setOnObservableSubscribe { _, o -> if (o is LambdaObserver<*>) synchronized(subscribers) { subscribers += o }; o }
        try {
            val pages = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
            val page = ForYouFragment()
            pages.beginTransaction().add(android.R.id.content, page).commitNow()
            // Counts the recorded observers that are not yet disposed.
            val live = { synchronized(subscribers) { subscribers.count { !it.isDisposed } } }
            val once = live()
            // Each detach and attach cycle rebuilds the page's view. If the old view's
            // subscriptions were not disposed, the live count would rise above once.
            repeat(2) {
                pages.beginTransaction().detach(page).commitNow()
                pages.beginTransaction().attach(page).commitNow()
            }
            assertEquals(once, live())
        } finally {
            // Resetting in finally removes the subscribe hook even when the assert fails.
            RxJavaPlugins.reset()
        }
    }

    private fun titles(section: PlaylistActionsView): List<String> {
        val list: RecyclerView = section.recyclerview
        // The height is AT_MOST 1920, so the list measures to its content, and the layout then
        // uses that measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Rows read their title from R.id.title or, in the other row layout, from R.id.song_title.
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            (row.findViewById<TextView>(R.id.title) ?: row.findViewById(R.id.song_title)).text.toString()
        }
    }
}
