package app.ui.components

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import appcontext.AppContextHolder
import audio.DialogHelper
import musicplayer.mp3player.playmusic.R
import nativeads.NativeCardAdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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

/** The exit dialog Back opens on the main screen (its Leave there is in MainActivityTest): Cancel stays, and a loaded exit card is shown and released on leaving. */
@RunWith(RobolectricTestRunner::class)
class ExitDialogFragmentTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun startScreen() {
        AppContextHolder.set(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    @After
    fun dropTheCard() {
        NativeCardAdManager.release(null)
    }

    private fun showDialog() {
        // As MainActivity's Back does it.
        DialogHelper.showDialog(activity.supportFragmentManager, ExitDialogFragment())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog() = activity.supportFragmentManager.findFragmentByTag("ExitDialogFragment") as ExitDialogFragment?

    @Test
    fun cancelClosesTheDialogAndStays() {
        showDialog()
        val exit = dialog()
        assertNotNull(exit)
        // No exit card comes from the ad stand-in, so the ad slot stays empty.
        assertTrue(exit!!.binding20!!.adContainer.childCount == 0)
        exit.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aLoadedExitCardIsShownInTheDialogAndItsSpinnerHidden() {
        // The card the ad SDK hands over once loaded (the stand-in never does).
        val card = TextView(activity)
        NativeCardAdManager.CardAdListener().onAdLoad(activity, card)
        showDialog()
        val exit = dialog()!!
        assertSame(card, (exit.binding20!!.adContainer.getChildAt(0) as ViewGroup).getChildAt(0))
        assertEquals(View.GONE, exit.binding20!!.loading.visibility)
        exit.binding20!!.leaveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // Leaving releases the card.
        assertFalse(NativeCardAdManager.instance.isAdLoaded)
    }
}
