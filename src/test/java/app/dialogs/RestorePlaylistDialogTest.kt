/*
 * Robolectric tests of the playlist restore dialog and of the backup step that ResultRouter
 * starts, each run against a fresh database inside a themed AppCompatActivity. setUp sets the
 * application context and then the database, before it builds the activity, so any dialog opened
 * later reads this test's data. Restores and backups finish asynchronously, so waitFor keeps
 * draining the main looper until a condition holds, and the asserts after it check the outcome.
 * The three tests cover restoring from a manual backup, the message shown when there is no backup,
 * and the backup menu: it writes a first backup at once and, when one already exists, offers to
 * back up again through RestoreBackupDialog.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.backup.PlaylistBackup
import app.database.provider.DatabaseProvider
import app.library.ResultRouter
import appcontext.AppContextHolder
import audio.DialogHelper
import backup.RestoreBackupDialog
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.storage.provider.useFreshDatabase
import java.util.Optional
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Playlists page's backup menu and restore dialog, hosted in a plain activity. */
@RunWith(RobolectricTestRunner::class)
class RestorePlaylistDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // The holder is set before the database so that any code reaching the app through
        // AppContextHolder sees this test's application.
        AppContextHolder.set(app)
        useFreshDatabase(app)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() runs onCreate, so the AppCompat views
        // inflate with the app's theme.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    /**
     * Polls done every 30 ms and idles the main looper after each sleep so posted callbacks run.
     * After 30 s it returns without failing, and the assert that follows reports the problem.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun tappingTheManualBackupRestoresItsPlaylists() {
        bw0.e(bw0.d("Road Trip", 0), listOf("/music/a.mp3", "/music/b.mp3"))
        // The backup is written with true, the same flag that readBackupInfo uses below for the
        // manual backup. Deleting the "Road Trip" row afterwards means only a restore can make it
        // appear in queryPlaylists again.
        assertTrue(PlaylistBackup.backup(app, true))
        DatabaseProvider.getDatabase(app).delete("playlist", "name=?", "Road Trip")

        val dialog = RestorePlaylistDialog()
        DialogHelper.show(activity, dialog)
        // The container is filled asynchronously. A null container, which exists before the view
        // does, counts as zero children and keeps the wait going.
        waitFor { (dialog.container?.childCount ?: 0) > 0 }
        val row = dialog.container!!.getChildAt(0)
        assertEquals(activity.getString(R.string.manual_backups), row.findViewById<TextView>(R.id.item_title).text.toString())

        // The toast marks the end of the restore, so the playlist query below runs only after it.
        row.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.restore_success), ShadowToast.getTextOfLatestToast())
        // first() throws if no playlist named "Road Trip" came back, and the paths are compared in
        // their stored order.
        val restored = PlaylistBackup.queryPlaylists(app).first { it.name == "Road Trip" }
        assertEquals(listOf("/music/a.mp3", "/music/b.mp3"), restored.paths)
    }

    @Test
    fun withoutBackupsTheDialogSaysSo() {
        val dialog = RestorePlaylistDialog()
        DialogHelper.show(activity, dialog)
        // A fresh database has no backup, so the container's only child must be a plain TextView.
        // The cast fails if a backup row is shown instead.
        waitFor { (dialog.container?.childCount ?: 0) > 0 }
        assertEquals(activity.getString(R.string.no_backup), (dialog.container!!.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun backupMenuBacksUpFirstThenOffersToBackUpAgain() {
        bw0.d("Road Trip", 0)
        val page = Fragment()
        // commitNow adds the view-less fragment synchronously, so it is attached before
        // ResultRouter is handed it.
        activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()

        // no manual backup yet: one is written at once
        ResultRouter(page, 3).accept(Optional.empty<Any>())
        // With an empty Optional no dialog appears; the backup runs directly, and its success
        // toast is the signal to wait for.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.backup_success), ShadowToast.getTextOfLatestToast())
        val first = PlaylistBackup.readBackupInfo(app, true)
        assertNotNull(first)

        // with one: it is shown, and "Back up again" writes a new one
        ShadowToast.reset()
        // Moving the recorded time back a minute means a backup written in the same clock tick
        // still cannot match it in the final assertNotEquals.
        first.time -= 60_000
        ResultRouter(page, 3).accept(Optional.of(first))
        // Idling lets the dialog fragment's transaction commit, so the lookup below can find it.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if no RestoreBackupDialog is showing, or if more than one is.
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<RestoreBackupDialog>().single()
        val alert = (shown as DialogFragment).dialog as AlertDialog
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.backup_success), ShadowToast.getTextOfLatestToast())
        assertNotEquals(first.time, PlaylistBackup.readBackupInfo(app, true).time)
    }
}
