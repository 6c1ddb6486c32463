/*
 * Tests RemovePlaylistDialogFragment under Robolectric with a two-song playlist in a fresh
 * database. showRemoveDialog opens the sheet for one song, whose message must quote the song's
 * title. Remove must emit true on resultSubject, show the success toast, leave one path and close
 * the sheet. A second sheet's Cancel must close it and leave the playlist as it was.
 */
package app.playlist

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.backup.PlaylistBackup
import appcontext.AppContextHolder
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Removing songs from a playlist: the sheet names the song, Remove takes it out and reports it. */
@RunWith(RobolectricTestRunner::class)
class RemovePlaylistDialogFragmentTest {

    @Test
    fun removeTakesTheSongOutOfThePlaylist() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.set(app)
        useFreshDatabase(app)
        val id = bw0.d("Road Trip", 0)
        bw0.e(id, listOf("/music/a.mp3", "/music/b.mp3"))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // Subscribing before the sheet opens means any value sent when Remove is tapped gets
        // recorded.
        val results = RemovePlaylistDialogFragment.resultSubject.test()

        // Title and path are the only fields set: the title appears in the message and the path
        // picks the row to remove.
        val song = Song().apply { title = "Rain"; path = "/music/a.mp3" }
        RemovePlaylistDialogFragment.showRemoveDialog(activity, id, listOf(song))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<RemovePlaylistDialogFragment>().single()
        val view = sheet.requireView()
        // The format argument is the title in single quotes with a leading space.
        assertEquals(app.getString(R.string.remove_song_message, " 'Rain'"), view.findViewById<TextView>(R.id.description).text.toString())

        view.findViewById<TextView>(R.id.btn_remove).performClick()
        val deadline = System.currentTimeMillis() + 30_000
        // Polls up to 30 seconds, idling the main looper, until the observer holds a value.
        while (results.values().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly one value, true.
        assertEquals(listOf(true), results.values())
        assertEquals(app.getString(R.string.music3_remove_successfully), ShadowToast.getTextOfLatestToast())
        // Only /music/b.mp3 is left.
        assertEquals(listOf("/music/b.mp3"), PlaylistBackup.queryPlaylists(app).first { it.name == "Road Trip" }.paths)
        assertTrue(sheet.isRemoving || !sheet.isAdded)

        // Cancel (ClickDispatcher2 kind 4) only closes the sheet.
        RemovePlaylistDialogFragment.showRemoveDialog(activity, id, listOf(song))
        shadowOf(Looper.getMainLooper()).idle()
        // The first sheet may still be in the list while it leaves, so only one that is added and
        // not being removed is taken.
        val again = activity.supportFragmentManager.fragments.filterIsInstance<RemovePlaylistDialogFragment>().single { it.isAdded && !it.isRemoving }
        again.requireView().findViewById<TextView>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.isRemoving || !again.isAdded)
        // The paths match those left after the first removal, so Cancel removed nothing.
        assertEquals(listOf("/music/b.mp3"), PlaylistBackup.queryPlaylists(app).first { it.name == "Road Trip" }.paths)
    }
}
