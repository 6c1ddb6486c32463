/*
 * Checks the equalizer manager's first-run capture and its effect switching. The manager runs its
 * startup work on its own executor, so the test shuts that executor down and waits before it reads
 * any preference. It then checks that the device's band count, centre frequencies and level range
 * were stored. Finally it checks that `updateEffects` follows the global enable switch and the
 * stored bass strength.
 */
package equalizer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EqualizerManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun firstRunCapturesTheDevicePresetsAndANewSessionGetsTheStoredSettings() {
        // Any data source gets a 1,000 ms media info, so a media player the manager creates can
        // take a source without failing.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        val manager = EqualizerManager(app)
        // `shutdown` lets already-queued tasks finish, and `awaitTermination` blocks until they
        // have, so the checks below see the finished capture rather than a partial one.
        manager.executor.shutdown()
        manager.executor.awaitTermination(30, TimeUnit.SECONDS)
        val prefs = manager.prefs.preferences
        assertTrue(prefs.getBoolean("equalizer.default", false))
        val bands = prefs.getInt("equalizer.number_of_bands", 0)
        assertTrue(bands in 1..5)
        // Centre frequencies are stored as one ';'-joined string, so splitting it must give one
        // entry per band, for example three parts for three bands.
        assertEquals(bands, prefs.getString("equalizer.center_freqs", "")!!.split(";").size)
        // The level range is a single ';'-joined pair rather than one value.
        assertTrue(prefs.getString("equalizer.band_level_range", "")!!.contains(";"))

        // Effects stay off while the global switch is off.
        val effects = EqualizerManager.AudioEffects(7)
        // Nothing has written the global switch yet, so it reads as off even though the defaults
        // are stored.
        manager.updateEffects(effects)
        assertFalse(effects.equalizerEnabled)

        // `commit` writes synchronously, so the next `updateEffects` already reads the switched-on
        // state and the nonzero bass strength.
        manager.prefs.editor.putBoolean("audiofx.global.enable", true)
            .putInt("audiofx.bass.strength", 600).commit()
        manager.updateEffects(effects)
        assertTrue(effects.equalizerEnabled)
        assertTrue(effects.bassBoostEnabled)
    }
}
