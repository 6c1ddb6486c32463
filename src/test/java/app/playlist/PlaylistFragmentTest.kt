/*
 * Tests the Playlists tab under Robolectric by adding PlaylistFragment to a plain themed activity
 * over a fresh database holding three songs, a favourite and one user playlist. The rows helper
 * lays the RecyclerView out and reads the header count and each row's title and description, and
 * the test polls it until the expected rows appear. It then removes the user playlist straight
 * from the database and expects the list to follow, with the create row shown once four playlists
 * remain. Last, it feeds the restore and backup menu ids to the fragment and checks the dialog and
 * the toast that result.
 */
package app.playlist

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.database.provider.DatabaseProvider
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.storage.provider.useFreshDatabase
import java.io.File
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Playlists tab, hosted in a plain activity, lists the playlists of the database with their counts. */
@RunWith(RobolectricTestRunner::class)
class PlaylistFragmentTest {

    @Test
    fun listsFavouritesAndUserPlaylistsWithCountsAndTheCreateRow() {
        val app = RuntimeEnvironment.getApplication()
        useFreshDatabase(app)
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        val db = DatabaseProvider.getDatabase(app)
        // Each song gets a real 60 000 byte file, and its absolute path is both stored in _data
        // and returned in the list.
        val paths = (1L..3L).map { id ->
            val file = File(dir, "song$id.mp3").apply { writeBytes(ByteArray(60_000)) }
            db.insert("musics", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("_id", id); put("title", "Song $id"); put("album_id", 1); put("artist_id", 1); put("artist", "Band")
                // data_added is the current time in seconds, so all three songs count for Last
                // added.
                put("_data", file.absolutePath); put("duration", 200_000); put("data_added", System.currentTimeMillis() / 1000)
            })
            file.absolutePath
        }
        // The favourite list gets the first path only, which gives the "1 song" row below.
        bw0.e(PlayList.SPECIAL_ID_FAVORITE, paths.take(1))
        bw0.e(bw0.d("Road Trip", 0), paths)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup runs its creation, so it is in place when
        // the views are inflated.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // commitNow attaches the fragment at once, so its RecyclerView can be found on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PlaylistFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        val deadline = System.currentTimeMillis() + 30_000
        var rows = rows(list)
        // Polls until the user's playlist row shows up, at most 30 seconds.
        while (rows.none { it.startsWith("Road Trip") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            rows = rows(list)
        }

        // the four built-in lists and the user's one: more than four, so no "create new" row
        assertEquals(listOf("5 playlists", "My favourite|1 song", "Last added|3 songs", "Recently played|0 songs",
            "Most played|0 songs", "Road Trip|3 songs"), rows)

        // a playlist deleted elsewhere leaves the list, and with four left the "create new" row shows
        db.delete("playlist", "_id=?", bw0.k("Road Trip").toString())
        // The deadline is the first one plus another 30 seconds.
        while (rows.any { it.startsWith("Road Trip") } && System.currentTimeMillis() < deadline + 30_000) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            rows = rows(list)
        }
        assertEquals("4 playlists", rows.first())
        assertEquals("Create new playlist", rows.last())

        // the header menu's restore item opens the restore dialog
        val fragment = activity.supportFragmentManager.fragments.first { it is PlaylistFragment } as PlaylistFragment
        // The menu item is built by hand with only the restore id and passed straight to the
        // fragment.
        fragment.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.restore_playlist))
        shadowOf(Looper.getMainLooper()).idle()
        org.junit.Assert.assertTrue(activity.supportFragmentManager.fragments.any { it is app.dialogs.RestorePlaylistDialog })

        // the backup item reads the backup info off the main thread; with none yet it backs up and says so
        fragment.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.backup_playlist))
        // The backup runs off the main thread, so the loop polls for the toast while idling the
        // main looper.
        val toastDeadline = System.currentTimeMillis() + 30_000
        while (org.robolectric.shadows.ShadowToast.getLatestToast() == null && System.currentTimeMillis() < toastDeadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(app.getString(R.string.backup_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** The header's count, then each row's title and description (when shown). */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            val count = row.findViewById<TextView>(R.id.count)
            // A row with a count view is the header, and its count text stands for the whole row.
            if (count != null) return@map count.text.toString()
            val description = row.findViewById<TextView>(R.id.description)
            // A row with a hidden description gives its title alone, as the create row does in the
            // expected list.
            row.findViewById<TextView>(R.id.title).text.toString() +
                if (description.visibility == View.VISIBLE) "|" + description.text else ""
        }
    }
}
