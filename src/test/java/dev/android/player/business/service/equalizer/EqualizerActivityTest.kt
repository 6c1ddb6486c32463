package dev.android.player.business.service.equalizer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Switch
import equalizer.EqualizerManager
import equalizer.EqualizerPrefs
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EqualizerActivityTest {
    @Test
    fun switchStoresTheGlobalFlagAndABandMoveIsStoredAsCustom() {
        val app = RuntimeEnvironment.getApplication()
        EqualizerPrefs.instance = null // the singleton outlives the previous test's app
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        // The service's manager captures the device's bands and presets first.
        EqualizerManager(app).executor.apply { shutdown(); awaitTermination(10, TimeUnit.SECONDS) }
        val activity = Robolectric.buildActivity(EqualizerActivity::class.java,
            Intent(app, EqualizerActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = EqualizerPrefs.getInstance(app)
        val switch = activity.findViewById<Switch>(R.id.action_enable)
        assertFalse(switch.isChecked)

        switch.performClick()
        assertTrue(prefs.isGlobalEnabled())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.v_cover).visibility)
        assertTrue(activity.bandCount > 0)
        val tabs = activity.tabLayout
        val bar = activity.bandSeekBars[0]
        // A user's move of the first band (the listener's fromUser path).
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, bar.max, true)
        assertEquals(0, prefs.eqPreset)
        assertEquals(0, tabs.selectedTabPosition)
        assertEquals(activity.maxLevel.toString(), prefs.customBandLevels.split(";")[0])

        switch.performClick()
        assertFalse(prefs.isGlobalEnabled())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.v_cover).visibility)
    }
}
