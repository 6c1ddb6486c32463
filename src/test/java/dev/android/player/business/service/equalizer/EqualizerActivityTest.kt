/*
 * Drives EqualizerActivity under Robolectric and checks that its controls write EqualizerPrefs
 * and, in the second test, reach a playing song's audio effects. Each test clears the
 * EqualizerPrefs singleton so it is rebuilt on the current app. Each also gives ShadowMediaPlayer
 * a media-info provider so playback can be prepared. The second test binds a real MusicService
 * through a shadowed bindService, queues one song inserted into a fresh database, and waits for
 * the session's effects before opening the activity. Its settle pumps both the main looper and
 * PlayerThread's looper, because the service's work runs on the latter.
 */
package dev.android.player.business.service.equalizer

import android.content.Intent
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.playback.MusicServiceBridge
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
        EqualizerManager(app).executor.apply { shutdown(); awaitTermination(30, TimeUnit.SECONDS) }
        val activity = Robolectric.buildActivity(EqualizerActivity::class.java,
            Intent(app, EqualizerActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = EqualizerPrefs.getInstance(app)
        val switch = activity.findViewById<Switch>(R.id.action_enable)
        // One click turns the global flag on and hides the v_cover view; the click at the end of
        // the test reverses both.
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

    /**
     * Same bounded polling as in the favourite test, but it also idles PlayerThread's looper,
     * where the service applies effects.
     */
    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aPresetTabSetsTheBandsAndTheServiceAppliesItAKnobAndTheReverbPopupAreStored() {
        val app = RuntimeEnvironment.getApplication()
        EqualizerPrefs.instance = null
        // Clearing the bridge's service makes bindMusicService start a new connection to the
        // service built below.
        MusicServiceBridge.service = null
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        dev.android.player.framework.storage.provider.useFreshDatabase(app)
        // The 16-byte file gives the song row's _data a real path on disk.
        val file = java.io.File(app.filesDir, "One.mp3").apply { writeBytes(ByteArray(16)) }
        DatabaseProvider.getDatabase(app).insert("musics", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE,
            android.content.ContentValues().apply {
                put("_id", 1L); put("title", "One"); put("artist", "Ann"); put("artist_id", 1L)
                put("album", "Album"); put("album_id", 1L); put("_data", file.path); put("duration", 180_000L)
            })
        // The music service plays a song: its audio session gets the effects.
        val bind = Intent("android.media.browse.MediaBrowserService.Compat").setClass(app, dev.android.player.business.service.MusicService::class.java)
        val service = Robolectric.buildService(dev.android.player.business.service.MusicService::class.java, bind).create().get()
        // Makes a bindService call for this intent deliver the built service's binder, so the
        // bridge connects without a real binding.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service.onBind(bind))
        MusicServiceBridge.bindMusicService(app)
        settle { MusicServiceBridge.isConnected() }
        MusicServiceBridge.openQueue(longArrayOf(1), 0, -1, dev.android.player.framework.data.model.IdType.NA, false)
        val prefs = EqualizerPrefs.getInstance(app)
        // Waits until the service has created effects for the playing session and the
        // default-equalizer flag has been written.
        settle { service.cacheManager.effects.isNotEmpty() && prefs.preferences.getBoolean("equalizer.default", false) }
        // single() also asserts that exactly one audio session has effects.
        val effects = service.cacheManager.effects.values.single()
        // Robolectric's equalizer has no presets: store two as the capture stores a device's.
        prefs.editor.putString("equalizer.band_level_range", "-1500;1500").putInt("equalizer.number_of_presets", 2)
            .putString("equalizer.preset_names", "Normal|Rock").putString("equalizer.preset.0", "300;0;0;0;300")
            .putString("equalizer.preset.1", "500;300;-100;300;500").commit()

        // The activity is built only after the preset entries are written, so it reads them when
        // it starts.
        val activity = Robolectric.buildActivity(EqualizerActivity::class.java, Intent(app, EqualizerActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<Switch>(R.id.action_enable).performClick()
        settle { effects.equalizerEnabled }
        assertTrue(effects.equalizerEnabled)

        // The first device preset's tab: stored, its levels on the band bars, and applied.
        activity.tabLayout.getTabAt(1)!!.view.performClick()
        // Tab 0 is Custom, so tab 1 stores eqPreset 1 but selects device preset 0. Its first
        // level, 300, shows as progress 300 minus minLevel.
        assertEquals(1, prefs.eqPreset)
        val levels = prefs.getString("equalizer.preset.0", null)!!.split(";").map { it.toInt() }
        assertEquals(levels[0] - activity.minLevel, activity.bandSeekBars[0].progress)
        // Robolectric's effect throws on a read of the preset before the service's thread has set one.
        settle { runCatching { effects.equalizer.currentPreset.toInt() }.getOrNull() == 0 }
        assertEquals(0, effects.equalizer.currentPreset.toInt())

        // A drag on the bass knob's top stores half strength.
        val knob = activity.bassSeekBar
        val t = android.os.SystemClock.uptimeMillis()
        // A touch at x = width/2, y = 0 hits the knob's top and is stored as strength 500.
        knob.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, knob.width / 2f, 0f, 0))
        assertEquals(500, prefs.preferences.getInt("audiofx.bass.strength", 0))

        // The reverb row opens the preset popup; a pick is stored and shown, and the popup closes.
        activity.reverbContainer.performClick()
        val popup = activity.popupWindow!!
        assertTrue(popup.isShowing)
        val list = (popup.contentView as ReverbPresetView).recyclerView
        // Measuring and laying out the list makes it bind view holders, so
        // findViewHolderForAdapterPosition(2) is not null.
        list.measure(0, 0); list.layout(0, 0, 500, 2000)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(2, prefs.reverbPreset)
        assertEquals(activity.reverbNames[2], activity.reverbView.text.toString())
        assertFalse(popup.isShowing)

        // On a device preset, a band move copies the preset into Custom and changes the one band.
        val bar = activity.bandSeekBars[1]
        // Band 1 goes to max, which is level 1500 on the -1500;1500 range. The other bands keep
        // preset 0's 300;0;0;0;300.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, bar.max, true)
        assertEquals(0, prefs.eqPreset)
        assertEquals(listOf(300, 1500, 0, 0, 300), prefs.customBandLevels.split(";").map { it.toInt() })
    }
}
