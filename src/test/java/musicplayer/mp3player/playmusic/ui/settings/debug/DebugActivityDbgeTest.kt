package musicplayer.mp3player.playmusic.ui.settings.debug

import android.os.Looper
import android.view.View
import android.widget.Button
import app.click.SdCardPermissionDialog
import app.util2.AppPrefs
import deletedialog.DeleteRetryDialog
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The debug screen's buttons of the app.ui dialog/queue, unnamed action and folders dispatchers: each tap runs its dispatcher's kind. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityDbgeTest {

    private fun open(): DebugActivity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()

    /** Taps the button labelled with the given string. */
    private fun tap(activity: DebugActivity, label: Int) {
        val buttons = ArrayList<View>()
        activity.window.decorView.findViewsWithText(buttons, activity.getString(label), View.FIND_VIEWS_WITH_TEXT)
        (buttons.single() as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dialogActionListenerShowsTheSdCardPermissionSheet() {
        val activity = open()
        tap(activity, R.string.debug_dbge_sd_card_permission)
        assertTrue(activity.supportFragmentManager.fragments.any { it is SdCardPermissionDialog })
    }

    @Test
    fun queueActionListenerShowsThePartFailedSheetAndItsOkClosesIt() {
        val activity = open()
        tap(activity, R.string.debug_dbge_delete_part_failed)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DeleteRetryDialog>().single()
        // No song failed and no callback: the OK button (kind 1) just closes the sheet.
        sheet.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is DeleteRetryDialog })
    }

    @Test
    fun dispatchingClickListenerClearsTheTermsFlag() {
        val activity = open()
        AppPrefs.getInstance(activity).setTermsServiceShown(true)
        tap(activity, R.string.debug_dbge_clear_terms_flags)
        assertFalse(AppPrefs.getInstance(activity).isTermsServiceShown())
        assertEquals("Clear Success", ShadowToast.getTextOfLatestToast())
    }
}
