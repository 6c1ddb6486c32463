package musicplayer.mp3player.playmusic.ui.settings.debug

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.feedback2.FeedbackAskDialogFragment
import app.ui.click.FeedbackThanksDialog
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The developer screen's buttons of app.permission2's click dispatchers open the feedback dialogs. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityDbgkTest {
    private val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()

    private fun tap(label: Int) {
        val text = activity.getString(label)
        fun find(v: View): Button? = if (v is Button && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(activity.window.decorView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun actionClickListenerShowsTheThanksDialog() {
        tap(R.string.debug_feedback_thanks)
        assertTrue(activity.supportFragmentManager.fragments.any { it is FeedbackThanksDialog })
    }

    @Test
    fun dialogActionClickListenerShowsTheFeedbackAsk() {
        tap(R.string.debug_feedback_ask)
        assertTrue(activity.supportFragmentManager.fragments.any { it is FeedbackAskDialogFragment })
    }
}
