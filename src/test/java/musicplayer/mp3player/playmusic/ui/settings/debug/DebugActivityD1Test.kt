package musicplayer.mp3player.playmusic.ui.settings.debug

import android.os.Looper
import android.view.View
import android.widget.Button
import app.click.DeletePermissionDialog
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The developer screen's app.sleeptimer.ActionClickListener button (its default kind). */
@RunWith(RobolectricTestRunner::class)
class DebugActivityD1Test {

    @Test
    fun deletePermissionKindShowsTheDialogWithoutCallback() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val buttons = ArrayList<View>()
        activity.window.decorView.findViewsWithText(buttons, activity.getString(R.string.debug_d1_delete_permission), View.FIND_VIEWS_WITH_TEXT)
        (buttons.single() as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DeletePermissionDialog>().single()
        assertNull(dialog.callback)
    }
}
