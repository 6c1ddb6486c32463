/*
 * Robolectric tests of the update prompt that PromoterConfig.applyPromoterParams shows from an
 * update offer stored as JSON in preferences under "updateinfoCode". Each test starts a themed
 * AppCompatActivity, writes an offer for a version, applies the promoter params and taps a prompt
 * button. The assertions then read what the tap left behind: the started store intent, and the
 * "update_version" and "update_later_count" preferences that decide whether the next apply call
 * prompts again. The offer has to be written before applyPromoterParams runs, because the prompt
 * is built from what is stored.
 */
package promo.consent

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import appcontext.AppContextHolder
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import prefs.AppPreferences

/** The update prompt of the promoter set-up: Update opens the store page, Later waits five starts. */
@RunWith(RobolectricTestRunner::class)
class PromoterConfigUpdateTest {

    /**
     * Gives each apply call the same parameters, so only the stored offer changes between calls.
     */
    private fun params() = PromoterConfig.PromoterParams().apply {
        adMobPubId = "pub-0000000000000000"
        serverUrl = ""
    }

    /**
     * Only update_ver varies, so a test can offer the same version again or a newer one. The
     * market URL is the link the Update button is expected to open.
     */
    private fun offer(activity: AppCompatActivity, version: Int) {
        AppPreferences.getPrefs(activity).edit().putString(
            "updateinfoCode",
            """{"package":"musicplayer.mp3player.playmusic","type":1,"update_ver":$version,""" +
                """"url_market":"market://details?id=musicplayer.mp3player.playmusic","info":"New","title":"Fixes"}"""
        ).apply()
    }

    private fun startActivity(): AppCompatActivity {
        // The global context holder is filled before the activity is built, so code that reads it
        // during set-up gets the test application.
        AppContextHolder.set(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() runs onCreate, so it is in place when
        // the views and the prompt are inflated.
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /** Offers [version] and taps Update on the prompt that shows; returns the prompt. */
    private fun tapUpdateOnTheOffer(activity: AppCompatActivity, version: Int): androidx.appcompat.app.AlertDialog {
        offer(activity, version)
        PromoterConfig.applyPromoterParams(activity, params())
        // Idling runs any work the apply call posted to the main looper, so the prompt is showing
        // before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The positive button is Update.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets whatever the click posted finish, such as starting the store page and saving the
        // choice.
        shadowOf(Looper.getMainLooper()).idle()
        return prompt
    }

    @Test
    fun updateOpensTheStorePageAndLaterWaits() {
        val activity = startActivity()
        val prompt = tapUpdateOnTheOffer(activity, 5)
        // Reads the activity the Update tap started.
        val store = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=musicplayer.mp3player.playmusic", store.dataString)
        // The link is aimed at the Play Store app by package name.
        assertEquals("com.android.vending", store.`package`)
        // Accepting stores the offered version, 5.
        assertEquals(5, AppPreferences.getPrefs(activity).getInt("update_version", 0))

        // The same version is not offered again.
        PromoterConfig.applyPromoterParams(activity, params())
        // No new dialog appears, because the offered version equals the stored one.
        assertSame(prompt, ShadowAlertDialog.getLatestDialog())

        // A newer version is offered; after "Later" the next starts skip the prompt.
        offer(activity, 6)
        PromoterConfig.applyPromoterParams(activity, params())
        val second = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Version 6 is above the stored 5, so a fresh prompt is shown.
        assertNotSame(prompt, second)
        // The negative button is Later.
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        PromoterConfig.applyPromoterParams(activity, params())
        assertSame(second, ShadowAlertDialog.getLatestDialog())
        // One apply call followed Later, and the stored later count now reads 2.
        assertEquals(2, AppPreferences.getPrefs(activity).getInt("update_later_count", 0))
    }

    @Test
    fun updateWithNoAppForTheLinkStillRecordsTheChoice() {
        val activity = startActivity()
        // Later was tapped five starts ago, so the prompt is back; no store and no browser exist.
        AppPreferences.setUpdateLaterCount(activity, 6)
        // With activity checks on, startActivity fails for an intent that no installed activity
        // resolves, so the store link cannot open.
        shadowOf(activity.application).checkActivities(true)

        tapUpdateOnTheOffer(activity, 5)
        assertEquals(5, AppPreferences.getPrefs(activity).getInt("update_version", 0))
        // The later count goes back to 0 once Update is chosen. The default of -1 tells a stored 0
        // apart from a missing key.
        assertEquals(0, AppPreferences.getPrefs(activity).getInt("update_later_count", -1))
    }
}
