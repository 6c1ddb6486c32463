package musicplayer.mp3player.playmusic.ui.settings.debug

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import debug.DebugDialog
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** app.sleeptimer.ClickDispatcher2's DebugActivity kind: its button shows the debug dialog with the app's version. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityLstTest {
    @Test
    fun debugButtonShowsTheVersionDialog() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val buttons = ArrayList<View>()
        activity.window.decorView.findViewsWithText(buttons, activity.getString(R.string.debug_lst_debug_dialog), View.FIND_VIEWS_WITH_TEXT)
        (buttons.single() as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DebugDialog>().single()
        val message = dialog.requireDialog().findViewById<TextView>(android.R.id.message).text.toString()
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        assertTrue(message, message.startsWith("Version ${info.versionName}"))
    }
}
