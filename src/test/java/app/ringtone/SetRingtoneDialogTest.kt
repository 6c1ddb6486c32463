/*
 * Tests the bottom sheet that sets a song as the ringtone, with MediaStoreStandIn registered for
 * the media authority and holding one song: id 7 at /music/Rain.mp3. Each test sets the
 * WRITE_SETTINGS app op before showing the sheet, because the sheet's message and button differ
 * with it. After a tap, the tests check the system ringtone setting, the latest toast, any started
 * activity and whether the sheet is still added.
 */
package app.ringtone

import android.app.AppOpsManager
import android.content.ContentValues
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.mediastore.MediaStoreStandIn

/** Set as ringtone: with WRITE_SETTINGS the song becomes the ringtone; without it the sheet asks for it. */
@RunWith(RobolectricTestRunner::class)
class SetRingtoneDialogTest {
    /**
     * Read on every use rather than stored once.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // unreadable is set through the class, so it is static; it is reset so a value from
        // another test does not carry over.
        MediaStoreStandIn.unreadable = false
        // Registering under the "media" authority sends the MediaStore audio URIs used here to
        // this provider.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_id", 7L); put("_data", "/music/Rain.mp3"); put("title", "Rain")
        })
    }

    /**
     * WRITE_SETTINGS is granted through its app op for this uid and package. MODE_ERRORED is the
     * denied state that the sheet has to detect.
     */
    private fun allowWriteSettings(allowed: Boolean) {
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName,
            if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        )
    }

    private fun showSheet(path: String): Pair<AppCompatActivity, SetRingtoneDialog> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the activity's views and the sheet inflate against it.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        SetRingtoneDialog.show(activity, path, "Rain")
        // Idling the main looper lets any pending fragment transaction finish before the test
        // looks up the single sheet.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<SetRingtoneDialog>().single()
    }

    @Test
    fun setMakesTheSongTheRingtone() {
        allowWriteSettings(true)
        val (_, sheet) = showSheet("/music/Rain.mp3")
        val view = sheet.requireView()
        // The message wraps the title in single quotes: 'Rain'.
        assertEquals(app.getString(R.string.set_ringtone, "'Rain'"), view.findViewById<TextView>(R.id.message).text.toString())

        view.findViewById<TextView>(R.id.btn_set).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The ringtone becomes the content URI of the media row found by path, with id 7 appended
        // to the external audio URI.
        assertEquals("content://media/external/audio/media/7", Settings.System.getString(app.contentResolver, Settings.System.RINGTONE))
        assertEquals(app.getString(R.string.ringtone_set), ShadowToast.getTextOfLatestToast())
        // Either state means the sheet has been dismissed.
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }

    @Test
    fun withoutPermissionSetOpensTheWriteSettingsPage() {
        allowWriteSettings(false)
        val (activity, sheet) = showSheet("/music/Rain.mp3")
        val view = sheet.requireView()
        assertEquals(app.getString(R.string.dialog_title_set_ringtone), view.findViewById<TextView>(R.id.message).text.toString())
        // Without the op, the message changes to a request and the button reads Allow.
        assertEquals(app.getString(R.string.allow), view.findViewById<TextView>(R.id.btn_set).text.toString())

        view.findViewById<TextView>(R.id.btn_set).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, opened.action)
        // The package: data URI makes the settings page open on this app's own entry.
        assertEquals("package:" + app.packageName, opened.dataString)
        // Nothing is written while the permission is missing.
        assertNull(Settings.System.getString(app.contentResolver, Settings.System.RINGTONE))
    }

    @Test
    fun aSongMissingFromTheMediaLibrarySaysItFailedAndStaysOpen() {
        allowWriteSettings(true)
        // No media row has this path, so there is no URI to set.
        val (_, sheet) = showSheet("/music/Gone.mp3")
        sheet.requireView().findViewById<TextView>(R.id.btn_set).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.ringtone_set_failed), ShadowToast.getTextOfLatestToast())
        assertNull(Settings.System.getString(app.contentResolver, Settings.System.RINGTONE))
        // The sheet stays added, so the user can try again or close it.
        assertTrue(sheet.isAdded)
    }
}
