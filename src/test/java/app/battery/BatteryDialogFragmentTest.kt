/*
 * Both tests show the battery-optimisation dialog over a themed activity using
 * newInstance(activity, false). After idling the main looper, they find the dialog by its fragment
 * tag. The first test checks the shown flags and the title, and checks that confirm starts the
 * system request to ignore battery optimisation for this package and then removes the dialog. The
 * second checks that the close button logs an event and removes the dialog. Each test first resets
 * AppContextHolder and ActivityStack, which outlive a single test.
 */
package app.battery

import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import appcontext.AppContextHolder
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The battery-optimisation prompt: marked shown, its button opens the exemption request and closes. */
@RunWith(RobolectricTestRunner::class)
class BatteryDialogFragmentTest {

    @Test
    fun confirmOpensTheExemptionRequestAndCloses() {
        // What the Application's start-up does before any screen runs.
        AppContextHolder.set(RuntimeEnvironment.getApplication())
        // No activity of an earlier test stays on the app's activity stack.
        app.activity.ActivityStack.instance = null
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so the AppCompat activity inflates with an AppCompat
        // theme, which it requires.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // Before anything is shown, the flag for the first prompt is unset.
        assertFalse(BatteryUtils.isShown(true))

        // newInstance adds the dialog itself. Idling the looper lets that fragment transaction run
        // before the lookup by tag.
        BatteryDialogFragment.newInstance(activity, false)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("BatteryDialogFragment") as BatteryDialogFragment
        // The follow-up prompt marks only itself as shown and names the app in its title.
        assertTrue(BatteryUtils.isShown(false))
        assertFalse(BatteryUtils.isShown(true))
        assertEquals(
            activity.getString(R.string.music3_apply_more_permission_killed_dialog_title, activity.getString(R.string.app_name)),
            dialog.binding!!.tvTitle.text.toString()
        )

        // binding is non-null while the dialog's view exists, which is why it is dereferenced with
        // !! here.
        dialog.binding!!.btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        // The data URI is "package:" followed by the package name, the form this settings action
        // uses.
        assertEquals("package:" + activity.packageName, request.dataString)
        assertNull(activity.supportFragmentManager.findFragmentByTag("BatteryDialogFragment"))
    }

    @Test
    fun closeCountsTheCloseAndCloses() {
        AppContextHolder.set(RuntimeEnvironment.getApplication())
        app.activity.ActivityStack.instance = null
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        BatteryDialogFragment.newInstance(activity, false)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("BatteryDialogFragment") as BatteryDialogFragment

        dialog.requireView().findViewById<android.view.View>(R.id.close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // ShadowLog records Log output, so the close event is found by its log tag and its message
        // text exactly as spelled.
        assertTrue(ShadowLog.getLogsForTag("FirebaseEventLogger").any { it.msg == "BatteryPermission: Permisson2_Close" })
        assertNull(activity.supportFragmentManager.findFragmentByTag("BatteryDialogFragment"))
    }
}
