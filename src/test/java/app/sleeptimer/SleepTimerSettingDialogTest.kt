/*
 * Drives the sleep timer's two sheets against a real MusicService that Robolectric binds. The
 * setting sheet's Set starts the service countdown and saves the picked time. On the running-timer
 * sheet, End, close and Reset each get their own check. The service is built, wired to bind
 * intents and connected through MusicServiceBridge before any sheet opens, because every assertion
 * reads its binder. Each step waits with settle, since showing a sheet, a click's effect and the
 * preference write happen on later main-looper turns.
 */
package app.sleeptimer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.playback.MusicServiceBridge
import appcontext.AppContextHolder
import dev.android.player.business.service.MusicService
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Set: 15 minutes picked on the setting sheet and Set start the service's sleep timer; End stops it. */
@RunWith(RobolectricTestRunner::class)
class SleepTimerSettingDialogTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Idles the main looper, then checks the condition, for up to 3000 rounds with a 10 ms sleep
     * between them. A wait therefore ends after about 30 seconds without failing, and the
     * assertion that follows reports the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun setStartsTheTimerAndEndStopsIt() {
        // Set first, so the holder already has this test's Application when the service and the
        // sheets are built.
        AppContextHolder.set(app)
        val intent = Intent("android.media.browse.MediaBrowserService.Compat")
            .setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        // Makes bindService for this exact intent hand back the created service's own binder, so
        // the bridge below connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        MusicServiceBridge.bindMusicService(app)
        settle { MusicServiceBridge.isConnected() }
        val binder = MusicServiceBridge.service
        // -1 is the binder's duration while no timer runs; the same value is expected again after
        // End.
        assertEquals(-1L, binder.duration)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup creates it, so the sheets inflate with the
        // app theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        SleepTimerSettingDialog.show(activity.supportFragmentManager, false)
        settle { activity.supportFragmentManager.fragments.any { it is SleepTimerSettingDialog } }
        val dialog = activity.supportFragmentManager.fragments.first { it is SleepTimerSettingDialog } as SleepTimerSettingDialog
        // 15 * 60_000 is 900000 ms, i.e. 15 minutes, set on the picker directly instead of by
        // touch.
        dialog.binding!!.timePick.setTime(15 * 60_000L)
        dialog.binding!!.btnSet.performClick()
        settle { binder.duration > 0 }
        // The service counts down from 15 minutes, and the picked time is kept for next time.
        assertTrue(binder.duration in 14 * 60_000L..15 * 60_000L)
        // The saved time gets its own wait because it may be written after the countdown starts; 0
        // is only the default this lookup falls back to.
        settle { app.getSharedPreferences("SleepTime", Context.MODE_PRIVATE).getLong("Time", 0L) != 0L }
        assertEquals(15 * 60_000L, app.getSharedPreferences("SleepTime", Context.MODE_PRIVATE).getLong("Time", 0L))
        // After Set the setting sheet goes away: it is either still being removed or already
        // detached.
        assertTrue(dialog.isRemoving || !dialog.isAdded)

        // The running-timer sheet's End cancels it.
        val reset = SleepTimerResetDialog()
        // Shown under a tag, so the check after End can look it up by that tag.
        reset.show(activity.supportFragmentManager, "reset")
        settle { reset.isResumed }
        reset.requireView().findViewById<android.view.View>(R.id.btn_end).performClick()
        // End has to reach the service, which puts the duration back to -1.
        settle { binder.duration == -1L }
        assertEquals(-1L, binder.duration)
        // Passes when the tag finds nothing, or only a sheet that is on its way out.
        assertNull(activity.supportFragmentManager.findFragmentByTag("reset")?.takeIf { it.isAdded && !it.isRemoving })

        // Its close icon (app.sleeptimer.ActionClickListener kind 0) only closes the sheet.
        val again = SleepTimerResetDialog()
        // A new instance, since End already dismissed the first one.
        again.show(activity.supportFragmentManager, "again")
        settle { again.isResumed }
        again.requireView().findViewById<android.view.View>(R.id.close).performClick()
        // Only the dismissal is awaited; close is not expected to touch the timer.
        settle { !again.isAdded || again.isRemoving }
        assertNull(activity.supportFragmentManager.findFragmentByTag("again")?.takeIf { it.isAdded && !it.isRemoving })

        // Its Reset (ClickDispatcher2 kind 0) closes it and opens the setting sheet in reset mode.
        val third = SleepTimerResetDialog()
        third.show(activity.supportFragmentManager, "third")
        settle { third.isResumed }
        third.requireView().findViewById<android.view.View>(R.id.btn_reset).performClick()
        // Waits until the sheet that Reset opens is resumed, not merely added.
        settle { activity.supportFragmentManager.fragments.any { it is SleepTimerSettingDialog && it.isResumed } }
        // single takes the one setting sheet that is attached and not leaving, and fails if there
        // are none or two; its isReset must be true.
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<SleepTimerSettingDialog>().single { it.isAdded && !it.isRemoving }.isReset)
        assertTrue(third.isRemoving || !third.isAdded)
    }
}
