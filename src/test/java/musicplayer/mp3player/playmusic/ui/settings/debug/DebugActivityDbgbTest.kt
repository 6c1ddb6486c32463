package musicplayer.mp3player.playmusic.ui.settings.debug

import android.os.Looper
import android.view.View
import android.widget.Button
import app.battery.BatteryDialogFragment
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

/** The debug screen's buttons of the sleeptimer/ringtone dispatchers: each tap runs its dispatcher's kind. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityDbgbTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(): DebugActivity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()

    /** Taps the button labelled with the given string. */
    private fun tap(activity: DebugActivity, label: Int) {
        val buttons = ArrayList<View>()
        activity.window.decorView.findViewsWithText(buttons, activity.getString(label), View.FIND_VIEWS_WITH_TEXT)
        (buttons.single() as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sleeptimerClickDispatcherSendsBinderDied() {
        val activity = open()
        tap(activity, R.string.debug_binder_died)
        val sent = shadowOf(app).broadcastIntents.single { it.action == "musicplayer.mp3player.playmusic.Binder.Died" }
        assertEquals(app.packageName, sent.`package`)
    }

    @Test
    fun ringtoneViewActionListenerShowsTheFirstBatteryPrompt() {
        val activity = open()
        tap(activity, R.string.debug_battery_first)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BatteryDialogFragment>().single()
        assertTrue(dialog.isFirst)
    }

    @Test
    fun ringtoneClickDispatcherShowsTheFollowUpBatteryPrompt() {
        val activity = open()
        tap(activity, R.string.debug_battery_second)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BatteryDialogFragment>().single()
        assertFalse(dialog.isFirst)
    }
}
