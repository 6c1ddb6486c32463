/*
 * Decides whether the notification access dialog is due. It never is when notifications are
 * already enabled; otherwise it is due while the stored "times" count is below 2.
 */
package app.dialog.priority

import android.app.Activity
import appcontext.AppContextHolder
import androidx.core.app.NotificationManagerCompat
import notificationaccess.NotificationAccessDialog

/**
 * Priority 5: Notification access dialog.
 */
object NotificationAccessCheck {
    suspend operator fun invoke(activity: Activity): Boolean {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) return false
        // Preferences are created lazily on first use
        if (NotificationAccessDialog.PrefsHolder.prefs == null) {
            NotificationAccessDialog.PrefsHolder.prefs =
                AppContextHolder.context.getSharedPreferences("notification_access_dialog", 0)
        }
        val prefs = NotificationAccessDialog.PrefsHolder.prefs!!
        return prefs.getInt("times", 0) < 2
    }
}
