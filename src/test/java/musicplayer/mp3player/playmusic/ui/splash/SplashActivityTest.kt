/*
 * Runs SplashActivity with the manifest's application to check the start-up path. On a first
 * start, the application's setup must have installed a crash handler, logger, service bridge,
 * lifecycle callbacks, view hook and network callback. The terms fragment must fill the content
 * container until Start is pressed, which records the agreement and opens MainActivity. On a later
 * start with the flag already set, no fragment is shown, and MainActivity follows once the
 * progress delay runs out. StartPath.forget runs after each test.
 */
package musicplayer.mp3player.playmusic.ui.splash

import android.net.ConnectivityManager
import android.os.Looper
import android.widget.FrameLayout
import app.activity.ActivityStackLifecycleAdapter
import app.activity.ViewHooks
import app.analytics.FirebaseEventLogger
import app.appopen.AppOpenActivityTracker
import app.playback.MusicServiceBridge
import app.support.CrashReporter
import app.util2.AppLogger
import app.util2.AppPrefs
import lifecycle.AppLifecycleCallbacks
import musicplayer.mp3player.playmusic.advertise.AdLifecycleCallbacks
import musicplayer.mp3player.playmusic.advertise.BottomAdvertiseProvider
import musicplayer.mp3player.playmusic.advertise.full.AdRetryManager
import musicplayer.mp3player.playmusic.business.delete.DeletePresenterLifecycleCallbacks
import org.robolectric.util.ReflectionHelpers
import tasks.TaskLifecycleCallbacks
import java.time.Duration
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.StartPath
import musicplayer.mp3player.playmusic.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import splash.TermsServiceFragment

/** The launcher: the terms until they are agreed, then the main screen; later starts go straight on. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After
    fun forgetTheService() = StartPath.forget()

    @Test
    fun firstStartShowsTheTermsAndStartOpensTheMainScreen() {
        val app = StartPath.app()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The manifest's MusicApplication.onCreate ran whole.
        assertTrue((Thread.getDefaultUncaughtExceptionHandler() as CrashReporter).context === app)
        assertTrue(AppLogger.sink is FirebaseEventLogger)
        assertTrue(MusicServiceBridge.service != null)
        // The Application keeps its registered lifecycle callbacks in a private field with no
        // getter, so the test reads it by reflection.
        val registered: List<Any> = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")
        val callbacks = registered.map { it.javaClass }
        // containsAll checks presence only. Extra callbacks or a different registration order do
        // not fail the test.
        assertTrue(callbacks.containsAll(listOf<Class<*>>(ActivityStackLifecycleAdapter::class.java, TaskLifecycleCallbacks::class.java,
            DeletePresenterLifecycleCallbacks::class.java, AppLifecycleCallbacks::class.java, AppOpenActivityTracker::class.java, AdLifecycleCallbacks::class.java)))
        assertTrue(ViewHooks.viewHook is BottomAdvertiseProvider)
        // The shadow ConnectivityManager keeps every registered network callback, which lets the
        // test look for the ad retry callback.
        assertTrue(shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.any { it is AdRetryManager.NetworkChangeCallback })
        assertTrue(splash.supportFragmentManager.findFragmentById(R.id.content_container) is TermsServiceFragment)
        assertFalse(AppPrefs.getInstance(app).isTermsServiceShown())

        // Start records the agreement and opens the main screen through posted work, so
        // StartPath.settle waits until the splash reports that it is finishing.
        splash.findViewById<FrameLayout>(R.id.btn_start).performClick()
        StartPath.settle { splash.isFinishing }

        assertTrue(AppPrefs.getInstance(app).isTermsServiceShown())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterStartGoesStraightToTheMainScreen() {
        val app = StartPath.app()
        AppPrefs.getInstance(app).setTermsServiceShown(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With the terms already agreed, nothing is placed in the content container.
        assertEquals(null, splash.supportFragmentManager.findFragmentById(R.id.content_container))
        // The progress runs its configured 3.5 s; with no splash ad the main screen follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        StartPath.settle { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
