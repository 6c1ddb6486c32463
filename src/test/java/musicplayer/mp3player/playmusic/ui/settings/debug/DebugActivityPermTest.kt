package musicplayer.mp3player.playmusic.ui.settings.debug

import android.os.Looper
import android.view.View
import android.widget.Button
import loading.LoadingDialogFragment
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The developer screen's button for the DebugActivity kind of unnamed.ActionClickListener. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityPermTest {

    @Test
    fun savingTagsKindShowsTheLoadingDialog() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val buttons = ArrayList<View>()
        activity.window.decorView.findViewsWithText(buttons, activity.getString(R.string.debug_perm_saving_tags), View.FIND_VIEWS_WITH_TEXT)
        (buttons.single() as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("LoadingDialogComponent") as LoadingDialogFragment
        assertEquals(activity.getString(R.string.saving_tags), dialog.requireArguments().getString("EXTRA_MSG"))
        assertEquals(true, dialog.requireArguments().getBoolean("EXTRA_IS_CANCEL"))
    }
}
