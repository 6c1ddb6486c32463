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

/** The DebugActivity kinds of the d12 dispatchers. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityD12Test {

    @Test
    fun dispatchClickListenerKind5ToastsTheAddToPlaylistError() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val buttons = ArrayList<View>()
        activity.window.decorView.findViewsWithText(buttons, activity.getString(R.string.debug_d12_add_playlist_error), View.FIND_VIEWS_WITH_TEXT)
        (buttons.single() as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.add_playlist_unknow_error), ShadowToast.getTextOfLatestToast())
    }
}
