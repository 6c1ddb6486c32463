package nativeads

import adconfig.AdConfigPrefs
import adconfig.NativeCardConfig
import android.app.Activity
import appcontext.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The exit card's load as MainActivity starts it: only when the remote config enables it; "no ad" releases it all. */
@RunWith(RobolectricTestRunner::class)
class NativeCardAdManagerTest {

    @After
    fun forgetTheConfig() {
        NativeCardConfig.instance = null
    }

    private fun start(enabled: Boolean): Activity {
        AppContextHolder.set(RuntimeEnvironment.getApplication())
        AdConfigPrefs.prefs.edit().clear().commit()
        NativeCardConfig.instance = NativeCardConfig().apply { this.enabled = enabled }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NativeCardAdManager.instance.loadAd(activity, null)
        return activity
    }

    @Test
    fun aDisabledCardIsNotRequested() {
        start(false)
        assertFalse(AdConfigPrefs.prefs.contains("exit_card_load_time"))
        assertNull(NativeCardAdManager.adHolder)
    }

    @Test
    fun anEnabledCardIsRequestedAndNoAdReleasesIt() {
        val before = System.currentTimeMillis()
        start(true)
        assertTrue(AdConfigPrefs.prefs.getLong("exit_card_load_time", 0) >= before)
        // The ad SDK stand-in answers "no ad": nothing is loading, shown or held any more.
        assertFalse(NativeCardAdManager.isLoading)
        assertFalse(NativeCardAdManager.instance.isAdLoaded)
        assertNull(NativeCardAdManager.adHolder)
        assertEquals(0, NativeCardAdManager.listeners.size)
    }
}
