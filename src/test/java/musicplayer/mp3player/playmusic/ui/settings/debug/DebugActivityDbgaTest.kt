package musicplayer.mp3player.playmusic.ui.settings.debug

import android.os.Looper
import android.view.View
import android.widget.Button
import app.permission2.PermissionDeniedDialog
import app.permission2.PermissionDeniedNoTipsDialog
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The debug screen's buttons of the audio-focus, option, equalizer and action dispatchers: each tap runs its dispatcher's kind. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityDbgaTest {

    private fun open(): DebugActivity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()

    /** Taps the button labelled with the given string. */
    private fun tap(activity: DebugActivity, label: Int) {
        val buttons = ArrayList<View>()
        activity.window.decorView.findViewsWithText(buttons, activity.getString(label), View.FIND_VIEWS_WITH_TEXT)
        (buttons.single() as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun audiofocusClickListenerToastsThePlayError() {
        val activity = open()
        tap(activity, R.string.debug_dbga_play_error_toast)
        assertEquals(activity.getString(R.string.error_playing_file_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun optionClickListenerShowsThePermissionSheetWithoutTips() {
        val activity = open()
        tap(activity, R.string.debug_dbga_permission_no_tips)
        assertTrue(activity.supportFragmentManager.fragments.any { it is PermissionDeniedNoTipsDialog })
    }

    @Test
    fun equalizerClickDispatcherOpensTheAdPreferences() {
        val activity = open()
        tap(activity, R.string.debug_dbga_ad_preferences)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DebugAdPreferenceActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(DebugAdPreferenceActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The hosted ad config page: remote text, local copy and its Save button.
        assertNotNull(page.findViewById(R.id.remote_data))
        assertNotNull(page.findViewById(R.id.btn_save))
    }

    @Test
    fun actionClickListenerShowsThePermissionSheet() {
        val activity = open()
        tap(activity, R.string.debug_dbga_permission_denied)
        assertTrue(activity.supportFragmentManager.fragments.any { it is PermissionDeniedDialog })
    }
}
