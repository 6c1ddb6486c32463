/*
 * Checks the notification access prompt with notifications switched off in the shadow
 * NotificationManager. NotificationAccessCheck first offers the prompt. The dialog's Allow button
 * starts the app's notification settings for this package and sets pendingRecheck. After a second
 * show, the check stops offering. Switching notifications on makes the check answer false whatever
 * the show count. The check is a suspend function, so each call runs inside runBlocking.
 */
package notificationaccess

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.dialog.priority.NotificationAccessCheck
import appcontext.AppContextHolder
import audio.DialogHelper
import kotlinx.coroutines.runBlocking
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNotificationManager

/** The notification access prompt: opens the app's notification settings, offered at most twice. */
@RunWith(RobolectricTestRunner::class)
class NotificationAccessDialogTest {

    @Test
    fun allowOpensNotificationSettingsAndThePromptStopsAfterTwoShows() {
        // What the Application's start-up does before any screen runs.
        AppContextHolder.set(RuntimeEnvironment.getApplication())
        // The shadow lets the test change what the system reports for whether notifications are
        // enabled.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java))
            as ShadowNotificationManager
        notifications.setNotificationsEnabled(false)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the created activity before setup, so the dialog inflates with the
        // app's attributes.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        assertTrue(runBlocking { NotificationAccessCheck(activity) })

        // The lookup below relies on showDialog adding the fragment under the tag
        // NotificationAccessDialog.
        DialogHelper.showDialog(activity, NotificationAccessDialog())
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("NotificationAccessDialog") as NotificationAccessDialog
        dialog.binding!!.allow.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(activity.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))
        assertTrue(dialog.pendingRecheck)
        // Still offered after one show; a second show ends it.
        assertTrue(runBlocking { NotificationAccessCheck(activity) })
        dialog.dismiss()
        // The dismissal must finish before the next show, so the looper is drained here.
        shadowOf(Looper.getMainLooper()).idle()

        // This second show reaches the limit, and the check right after it answers false.
        DialogHelper.showDialog(activity, NotificationAccessDialog())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(runBlocking { NotificationAccessCheck(activity) })

        // Once notifications are on, nothing is offered whatever the count.
        notifications.setNotificationsEnabled(true)
        assertFalse(runBlocking { NotificationAccessCheck(activity) })
    }
}
