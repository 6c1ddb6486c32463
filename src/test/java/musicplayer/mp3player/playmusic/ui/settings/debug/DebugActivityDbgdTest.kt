package musicplayer.mp3player.playmusic.ui.settings.debug

import android.os.Looper
import android.view.View
import android.widget.Button
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The debug screen's buttons of the feedback, listeners, unnamed and actions dispatchers: each tap runs its dispatcher's kind. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityDbgdTest {

    private fun open(): DebugActivity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()

    /** Taps the button labelled with the given string. */
    private fun tap(activity: DebugActivity, label: Int) {
        val buttons = ArrayList<View>()
        activity.window.decorView.findViewsWithText(buttons, activity.getString(label), View.FIND_VIEWS_WITH_TEXT)
        (buttons.single() as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun feedbackActionClickListenerToastsThePathError() {
        val activity = open()
        tap(activity, R.string.debug_dbgd_path_error_toast)
        assertEquals(activity.getString(R.string.error_playing_path_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun listenersClickListenerToastsNoBackup() {
        val activity = open()
        tap(activity, R.string.debug_dbgd_no_backup_toast)
        assertEquals(activity.getString(R.string.no_backup), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun actionsActionClickListenerToastsTheTagEditError() {
        val activity = open()
        tap(activity, R.string.debug_dbgd_tag_edit_error_toast)
        assertEquals(activity.getString(R.string.tag_edit_error), ShadowToast.getTextOfLatestToast())
    }
}
