package musicplayer.mp3player.playmusic.ui.settings.debug

import android.os.Looper
import android.view.View
import android.widget.Button
import musicplayer.mp3player.playmusic.R
import notificationaccess.NotificationAccessDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The debug screen's button of app.ui.folder.ClickDispatcher: its tap shows the notification access dialog. */
@RunWith(RobolectricTestRunner::class)
class DebugActivitySearchTest {

    @Test
    fun folderClickDispatcherShowsTheNotificationAccessDialog() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val buttons = ArrayList<View>()
        activity.window.decorView.findViewsWithText(buttons, activity.getString(R.string.debug_search_notification_access), View.FIND_VIEWS_WITH_TEXT)
        (buttons.single() as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is NotificationAccessDialog })
    }
}
