/*
 * Seeds songs straight into the musics table and checks the Folders page. It shows one row per
 * folder with a song count and path, plus a header row counting the folders. A song inserted later
 * must show up without a reload, so the page follows database changes. tearDown disposes
 * DataManager's subscriptions, including the directory one, and clears the database singleton,
 * since both outlive the test.
 */
package app.ui.folder

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.database.provider.DatabaseProvider
import app.library.DataManager
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The Library's Folders page lists the folders of the library's songs and follows the database. */
@RunWith(RobolectricTestRunner::class)
class FoldersFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before any song is inserted, so addSong writes into the database it sets up.
        useFreshDatabase(app)
    }

    @After
    fun tearDown() {
        // Null-safe, so nothing runs when the test never built an activity.
        activityController?.pause()?.stop()?.destroy()
        // Leave no open database or live library pipeline to the next test.
        DataManager.InstanceHolder.INSTANCE.run {
            listOf(cacheDisposable, songsDisposable, excludeDisposable, ignoreDisposable, directoriesDisposable).forEach { it?.dispose() }
        }
        // Clearing the singleton field makes the next test open its own database.
        DatabaseProvider.database = null
    }

    /**
     * Declared after the lifecycle methods, which is fine for a Kotlin property; set inside the
     * test through also.
     */
    private var activityController: org.robolectric.android.controller.ActivityController<AppCompatActivity>? = null

    private fun addSong(id: Long, folder: String, title: String) {
        val file = File(app.filesDir, "$folder/$title.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
        // Writes to the musics table directly, with no MediaStore or sync step; CONFLICT_REPLACE
        // lets an existing id be written again.
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", id); put("title", title); put("artist", "Artist"); put("artist_id", 1L)
            put("album", "Album"); put("album_id", 1L); put("_data", file.path); put("duration", 200_000L)
        })
    }

    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /**
     * mapNotNull drops rows without a view of that id, so R.id.count yields only the header's text
     * and R.id.title only the folder rows.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(id)?.text?.toString()
    }

    @Test
    fun listsTheFoldersOfTheSongsWithTheirCounts() {
        // Two songs in Music and one in Rock should give two folders, with Music holding 2 songs.
        addSong(1, "Music", "One"); addSong(2, "Music", "Two"); addSong(3, "Rock", "Three")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { activityController = it }
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val page = FoldersFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        // Waits for both folder rows, since the list fills on a later looper turn.
        settle { texts(list, R.id.title).size == 2 }

        assertEquals("2 folders", texts(list, R.id.count).single())
        assertEquals(listOf("Music", "Rock"), texts(list, R.id.title))
        val music = File(app.filesDir, "Music").path
        // The description joins the song count and the folder's full path under filesDir.
        assertEquals("2 songs · $music", texts(list, R.id.description).first())

        // A song in a new folder shows up without a reload; the header counts it.
        addSong(4, "Jazz", "Four")
        // Jazz is expected first, ahead of Music and Rock, so the folders are listed by name.
        settle { texts(list, R.id.title).size == 3 }
        assertEquals(listOf("Jazz", "Music", "Rock"), texts(list, R.id.title))
        assertEquals("3 folders", texts(list, R.id.count).single())
    }
}
