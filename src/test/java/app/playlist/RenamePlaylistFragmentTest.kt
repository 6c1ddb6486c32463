/*
 * Tests RenamePlaylistFragment under Robolectric over a fresh database in a themed activity built
 * before each test. The open helper passes the playlist as the EXTRA_PLAYLIST argument, shows the
 * sheet through DialogHelper and waits for its view and the names it loads. One test renames to a
 * padded free name and expects a success toast, the trimmed name on the same id and no playlist
 * left under the old name. The other types a name differing from a taken one only in case, expects
 * the exists tip with nothing renamed, and checks that Cancel closes the sheet.
 */
package app.playlist

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import appcontext.AppContextHolder
import audio.DialogHelper
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rename sheet of a playlist: a free name renames it, a taken one shows the exists tip. */
@RunWith(RobolectricTestRunner::class)
class RenamePlaylistFragmentTest {
    /**
     * Read when the class is built, so each test has the application before setUp runs.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        AppContextHolder.set(app)
        // Each test starts with no playlists, so the names made in one test do not reach the next.
        useFreshDatabase(app)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so the activity is created with it.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    private fun open(id: Long): RenamePlaylistFragment {
        val sheet = RenamePlaylistFragment().apply { arguments = bundleOf("EXTRA_PLAYLIST" to bw0.i(app, id)) }
        DialogHelper.show(activity, sheet)
        // the taken names load in the background
        val deadline = System.currentTimeMillis() + 30_000
        // The wait ends once names is not empty, which holds as soon as the playlist's own name
        // has loaded.
        while ((sheet.view == null || sheet.names.isEmpty()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return sheet
    }

    @Test
    fun freeNameRenamesThePlaylist() {
        val id = bw0.d("Road Trip", 0)
        val sheet = open(id)
        val view = sheet.requireView()
        // The field starts out filled with the current name.
        assertEquals("Road Trip", view.findViewById<EditText>(R.id.edit).text.toString())

        // The padding must be trimmed, since the checks below use "Night Drive".
        view.findViewById<EditText>(R.id.edit).setText("  Night Drive ")
        view.findViewById<View>(R.id.btn_create).performClick()
        val deadline = System.currentTimeMillis() + 30_000
        // Polls for the toast, which appears only after the rename finishes.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(app.getString(R.string.rename_success), ShadowToast.getTextOfLatestToast())
        // The trimmed new name must pair with the playlist's id, and the old name with -1.
        assertEquals(id, bw0.k("Night Drive"))
        assertEquals(-1L, bw0.k("Road Trip"))
    }

    @Test
    fun takenNameShowsTheTipAndRenamesNothingAndCancelCloses() {
        bw0.d("Gym", 0)
        val id = bw0.d("Road Trip", 0)
        val sheet = open(id)
        val view = sheet.requireView()

        // "gym" differs from the taken "Gym" only in case and must still count as taken.
        view.findViewById<EditText>(R.id.edit).setText("gym")
        view.findViewById<View>(R.id.btn_create).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.exist_tips).visibility)
        // Road Trip keeps its id, so nothing was renamed.
        assertEquals(id, bw0.k("Road Trip"))

        view.findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After Cancel the sheet is no longer added.
        assertFalse(sheet.isAdded)
    }
}
