package musicplayer.mp3player.playmusic.ui.splash

import android.os.Looper
import android.widget.TextView
import app.util2.AppPrefs
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.StartPath
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import splash.TermsServiceDialog

/**
 * Back on the first start's terms asks again (TermsServiceDialog); Exit leaves without agreeing.
 * In a class of its own: the app's preference holder keeps an earlier test's agreement for the process.
 */
@RunWith(RobolectricTestRunner::class)
class SplashTermsExitTest {
    @After
    fun forgetTheService() = StartPath.forget()

    @Test
    fun backOnTheTermsAsksAndExitLeavesWithoutAgreeing() {
        val app = StartPath.app()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        splash.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val terms = splash.supportFragmentManager.findFragmentById(R.id.content_container)!!
        val dialog = terms.childFragmentManager.fragments.single { it is TermsServiceDialog } as TermsServiceDialog

        dialog.requireView().findViewById<TextView>(R.id.btn_exit).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(AppPrefs.getInstance(app).isTermsServiceShown())
    }
}
