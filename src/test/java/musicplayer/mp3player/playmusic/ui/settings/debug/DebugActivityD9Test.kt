package musicplayer.mp3player.playmusic.ui.settings.debug

import android.os.Looper
import android.view.View
import android.widget.Button
import app.actions.StorageLessRecommenderDialog
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The DebugActivity kinds of the d9 dispatchers. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityD9Test {

    private fun tap(activity: DebugActivity, label: Int) {
        val buttons = ArrayList<View>()
        activity.window.decorView.findViewsWithText(buttons, activity.getString(label), View.FIND_VIEWS_WITH_TEXT)
        (buttons.single() as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun actionClickListenerDefaultKindShowsTheLowStorageDialog() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        tap(activity, R.string.debug_d9_storage_less)
        assertTrue(activity.supportFragmentManager.fragments.any { it is StorageLessRecommenderDialog })
    }
}
