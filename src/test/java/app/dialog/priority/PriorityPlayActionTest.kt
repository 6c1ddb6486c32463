/*
 * The test opens the settings screen, waits for its coroutines to settle, then pushes play states
 * into SessionState's subject and counts the first-kind battery prompts shown. settle idles the
 * looper until the activity's lifecycle job has no children left, or until 30 seconds pass. With
 * no exemption, the first playing state shows one prompt. After that prompt is dismissed, a pause
 * followed by another play shows none.
 */
package app.dialog.priority

import android.os.Looper
import android.os.PowerManager
import android.util.Pair
import androidx.lifecycle.lifecycleScope
import app.battery.BatteryDialogFragment
import app.battery.BatteryUtils
import app.playback.SessionState
import kotlinx.coroutines.Job
import musicplayer.mp3player.playmusic.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's first play shows the first battery-optimisation prompt over the top screen, once. */
@RunWith(RobolectricTestRunner::class)
class PriorityPlayActionTest {
    private fun settle(activity: SettingsActivity) {
        // This is the lifecycleScope's Job. Its children are the coroutines launched in that scope
        // that are still running.
        val checks = activity.lifecycleScope.coroutineContext[Job]!!
        val until = System.currentTimeMillis() + 30_000
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The do-while runs at least once, so work already queued gets posted before the children
        // are checked.
        while (checks.children.any() && System.currentTimeMillis() < until)
        // A last idle runs any work posted by the final child before it finished.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun firstPrompts(activity: SettingsActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<BatteryDialogFragment>().count { it.isFirst }

    @Test
    fun firstPlayShowsTheFirstBatteryPromptOnce() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settle(activity)
        assertEquals("nothing played yet", 0, firstPrompts(activity))
        // The app is not (yet) exempt from battery optimisation.
        BatteryUtils.prefs.edit().clear().commit()
        shadowOf(activity.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(activity.packageName, false)

        // The state is emitted with true as its second value, then settle waits for the checks it
        // starts.
        SessionState.playStateSubject.onNext(Pair(1L, true)); settle(activity)
        assertEquals(1, firstPrompts(activity))

        // Later plays no longer reach it.
        activity.supportFragmentManager.fragments.filterIsInstance<BatteryDialogFragment>().forEach { it.dismissAllowingStateLoss() }
        SessionState.playStateSubject.onNext(Pair(1L, false))
        SessionState.playStateSubject.onNext(Pair(1L, true)); settle(activity)
        // A count of zero shows the first prompt is not shown again on later plays.
        assertEquals(0, firstPrompts(activity))
    }
}
