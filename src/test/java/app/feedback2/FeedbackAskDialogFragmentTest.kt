/*
 * Tests the "do you like the app" ask: it is offered only after playback has been reported for 3
 * seconds, Good opens the rate dialog, Not really starts FeedbackActivity, and there are at most
 * three asks a day apart. Before each test, RxJava's computation scheduler is swapped for a
 * TestScheduler, so timed waits move only when the clock is advanced; the RxJava plugins and the
 * remote-config cache are reset before and after each test. asked() runs the suspending
 * FeedbackAskCheck to completion. dayLater moves the stored show time back a day instead of
 * waiting one.
 */
package app.feedback2

import android.content.Intent
import android.os.Looper
import android.util.Pair
import android.view.View
import app.dialog.priority.FeedbackAskCheck
import app.playback.SessionState
import app.util2.AppPrefs
import appcontext.AppContextHolder
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.feedback.FeedbackActivity
import musicplayer.mp3player.playmusic.ui.settings.SettingsActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Like-the-app ask: only after music played; Good opens the rate dialog, Not really feedback; 3 asks, a day apart. */
@RunWith(RobolectricTestRunner::class)
class FeedbackAskDialogFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Virtual clock: nothing scheduled on it runs until advanceTimeBy moves it.
     */
    private val clock = TestScheduler()

    /**
     * AppPrefs and the remote-config cache are statics that outlive one test's app. The played-music
     * tracking starts when FeedbackAskHelper is first touched: here, with its 3 s wait on [clock].
     */
    @Before
    fun resetStatics() {
        RxJavaPlugins.reset()
        // Every computation-scheduler lookup now returns clock, so delays such as the 3 s wait
        // fire only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        AppContextHolder.set(app)
        AppPrefs.instance = null
        FeedbackAskHelper.cachedEnabledV2 = null
    }

    @After
    fun restore() {
        // The plugins are reset so the TestScheduler does not carry over into later test classes.
        RxJavaPlugins.reset()
        FeedbackAskHelper.cachedEnabledV2 = null
    }

    /**
     * runBlocking lets the test call the suspending check and get its Boolean.
     */
    private fun asked() = runBlocking { FeedbackAskCheck(false) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun dayLater() {
        // Subtracts 86,400,000 ms (24 h) from ASK_DIALOG_SHOWED_TIME. For example, a stored time T
        // becomes T − 86,400,000, so a check made a moment after T sees a full day gone by.
        val shown = FeedbackAskHelper.getPrefs().getLong("ASK_DIALOG_SHOWED_TIME", 0)
        FeedbackAskHelper.getPrefs().edit().putLong("ASK_DIALOG_SHOWED_TIME", shown - 86_400_000L).apply()
    }

    @Test
    fun askedAfterPlayingAtMostThreeTimesADayApart() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        // The app's foreground check (AppForegroundShow) runs its dialog checks on IO: let it finish before playing.
        val checks = activity.lifecycleScope.coroutineContext[Job]!!
        val until = System.currentTimeMillis() + 30_000
        // Waits, for at most 30 s, until the lifecycle Job has no running children, idling the
        // main looper between checks.
        while (checks.children.any() && System.currentTimeMillis() < until) { Thread.sleep(10); idle() }
        assertFalse("nothing played yet", asked())
        // Reports a play state of (1, true). The ask only becomes available once clock moves 3 s
        // past this.
        SessionState.playStateSubject.onNext(Pair(1L, true))
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        assertTrue(asked())

        FeedbackAskDialogFragment.showFor(activity); idle()
        val first = activity.supportFragmentManager.fragments.filterIsInstance<FeedbackAskDialogFragment>().single()
        // Good must dismiss the ask and show a dialog that contains the rate_confirm view.
        first.binding34!!.btnConfirmGood.performClick(); idle()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate_confirm))
        assertTrue(activity.supportFragmentManager.fragments.none { it is FeedbackAskDialogFragment })

        // Repeat asks are on in the remote config; they wait a day.
        FeedbackAskHelper.cachedEnabledV2 = true
        // Repeat asks are now enabled, but the last ask was shown today, so the answer is still
        // no.
        assertFalse("same day", asked())
        dayLater()
        assertTrue(asked())
        FeedbackAskDialogFragment.showFor(activity); idle()
        activity.supportFragmentManager.fragments.filterIsInstance<FeedbackAskDialogFragment>().single()
            .binding34!!.btnConfirmNotReally.performClick(); idle()
        // nextStartedActivity also takes the start off the shadow's queue.
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        dayLater()
        assertTrue(asked())
        FeedbackAskDialogFragment.showFor(activity); idle()
        dayLater()
        // Three asks have been shown, so even a day later a fourth is refused.
        assertFalse("three asks at most", asked())
    }
}
