package app.folders

import actions.HideFolderCallable
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.database.provider.DatabaseProvider
import app.library.DataManager
import app.library.useFreshLibrary
import appcontext.AppContextHolder
import dev.android.player.framework.data.model.Directory
import java.io.File
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Hide folder drops its songs from the lists; the hidden-folders page (in a plain activity) lists it and Show brings it back. */
@RunWith(RobolectricTestRunner::class)
class HiddenFoldersFragmentTest {

    @After
    fun tearDown() {
        // the next test opens its own app's database
        DataManager.InstanceHolder.INSTANCE.run {
            listOf(cacheDisposable, songsDisposable, excludeDisposable, ignoreDisposable, directoriesDisposable, searchDisposable).forEach { it?.dispose() }
        }
        DatabaseProvider.database?.close()
        DatabaseProvider.database = null
    }

    private fun waitFor(what: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return what()
    }

    private fun titles() = DataManager.InstanceHolder.INSTANCE.getSongs(true).blockingFirst().map { it.title }

    @Test
    fun hiddenFolderLeavesTheListsAndShowBringsItBack() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.set(app)
        useFreshLibrary(app)
        val db = DatabaseProvider.getDatabase(app)
        val music = File(app.filesDir, "Music").apply { mkdirs() }
        val other = File(app.filesDir, "Other").apply { mkdirs() }
        listOf(Triple(1L, "Kept", music), Triple(2L, "Away", other), Triple(3L, "Away too", other)).forEach { (id, title, dir) ->
            val file = File(dir, "song$id.mp3").apply { writeBytes(ByteArray(60_000)) }
            db.insert("musics", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("_id", id); put("title", title); put("album_id", 1); put("artist_id", 1)
                put("_data", file.absolutePath); put("duration", 200_000)
            })
        }
        assertTrue(waitFor { titles().size == 3 })

        // hide the folder, twice by mistake: one row on the hidden page all the same
        val folder = Directory().apply { path = other.absolutePath; name = other.name }
        HideFolderCallable(folder, 1).call()
        HideFolderCallable(folder, 1).call()
        assertTrue(waitFor { titles() == listOf("Kept") })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HiddenFoldersFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(waitFor { fragment.adapter.items.map { it.path } == listOf(other.absolutePath) })
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("Other", row.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("2 songs | " + other.absolutePath, row.findViewById<TextView>(R.id.description).text.toString())

        // Show: the row goes and the folder's songs are back
        row.findViewById<View>(R.id.show).performClick()
        assertTrue(waitFor { fragment.adapter.items.isEmpty() })
        assertTrue(waitFor { titles().sorted() == listOf("Away", "Away too", "Kept") })
    }
}
