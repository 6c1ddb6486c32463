package app.ui.components

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import appcontext.AppContextHolder
import audio.DialogHelper
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The exit dialog Back opens on the main screen: Leave finishes the screen, Cancel stays. */
@RunWith(RobolectricTestRunner::class)
class ExitDialogFragmentTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun showDialog() {
        AppContextHolder.set(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        // As MainActivity's Back does it.
        DialogHelper.showDialog(activity.supportFragmentManager, ExitDialogFragment())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog() = activity.supportFragmentManager.findFragmentByTag("ExitDialogFragment") as ExitDialogFragment?

    @Test
    fun leaveFinishesTheScreen() {
        dialog()!!.requireView().findViewById<View>(R.id.btn_leave).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertNull(dialog())
    }

    @Test
    fun cancelClosesTheDialogAndStays() {
        val exit = dialog()
        assertNotNull(exit)
        // No exit card comes from the ad stand-in, so the ad slot stays empty.
        assertTrue(exit!!.binding20!!.adContainer.childCount == 0)
        exit.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog())
        assertFalse(activity.isFinishing)
    }
}
