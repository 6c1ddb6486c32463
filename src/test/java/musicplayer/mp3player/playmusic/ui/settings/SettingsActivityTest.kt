/*
 * Opens the settings screen with Robolectric and checks each preference row: what activity it
 * starts, the sleep timer summary, and the headphone switch reaching a bound MusicService. It also
 * checks that the language dialog stores a choice and restarts MainActivity, and that the rating
 * dialog leads to one of two outcomes. Helpers lay out the preference list so rows exist as child
 * views, find a row by its title text, click it and read the next started intent. forgetStatics
 * clears the shared singletons around every test, and the sleep-timer test binds a real
 * MusicService before opening the screen.
 */
package musicplayer.mp3player.playmusic.ui.settings

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.StarCheckView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import android.content.ComponentName
import androidx.preference.Preference
import app.playback.MusicServiceBridge
import app.sleeptimer.RemoteSetTimeTask
import appcontext.AppContextHolder
import dev.android.player.business.service.MusicService
import app.sleeptimer.SleepTimerSettingDialog
import app.ui.settings.LanguageDialogFragment
import app.ui.settings.SettingsFragment
import app.util2.AppPrefs
import dev.android.player.business.service.equalizer.EqualizerActivity
import equalizer.EqualizerPrefs
import java.util.Locale
import language.LanguageManager
import ltd.inston.core.activity.PolicyActivity
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.StartPath
import musicplayer.mp3player.playmusic.ui.feedback.FeedbackActivity
import musicplayer.mp3player.playmusic.ui.main.MainActivity
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings: the items are listed and open what they name; Language restarts the app; Rate us opens the five-star dialog. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * A getter, so each access returns the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test object is built, so forgetStatics can restore the default locale that
     * a language change may alter.
     */
    private val locale = Locale.getDefault()

    /** LanguageManager and AppPrefs keep the chosen language and the preferences in statics, which outlive one test's app. */
    @Before @After
    fun forgetStatics() {
        AppPrefs.instance = null
        LanguageManager.preferences = null
        LanguageManager.current = LanguageManager.systemLanguage
        LanguageManager.needsReload = true
        EqualizerPrefs.instance = null
        StartPath.forget()
        Locale.setDefault(locale)
    }

    private fun open(): FragmentActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        // Idling lets the fragment transaction commit, so the settings fragment is present when
        // row looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The list row whose title is the given string, after laying the list out. */
    private fun row(activity: FragmentActivity, title: Int): View {
        // single() requires exactly one fragment on the screen.
        val list = (activity.supportFragmentManager.fragments.single() as PreferenceFragmentCompat).listView
        // measure(0, 0) passes unspecified specs, and the tall layout lets the rows looked up here
        // be created as children; single throws if a title is missing or appears twice.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val text = activity.getString(title)
        return (0 until list.childCount).map { list.getChildAt(it) }.single { titleOf(it) == text }
    }

    private fun titleOf(view: View): String? = view.findViewById<TextView>(android.R.id.title)?.text?.toString()

    private fun opened(activity: FragmentActivity, title: Int): Intent {
        row(activity, title).performClick()
        // The next intent the click started, or null if it started none.
        return shadowOf(activity).nextStartedActivity
    }

    /** The policy stand-in started by the given intent, and the url its page loaded. */
    private fun policyPage(intent: Intent): String {
        assertEquals(PolicyActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(PolicyActivity::class.java, intent).setup().get()
        // The url the page's WebView was last told to load.
        return shadowOf(page.webView).lastLoadedUrl
    }

    @Test
    fun eachItemOpensWhatItNames() {
        val activity = open()
        assertTrue(activity.supportFragmentManager.fragments.single() is SettingsFragment)
        assertEquals(ScanMusicActivity::class.java.name, opened(activity, R.string.settings_scan).component!!.className)
        assertEquals(EqualizerActivity::class.java.name, opened(activity, R.string.settings_equalizer).component!!.className)
        assertEquals(FeedbackActivity::class.java.name, opened(activity, R.string.settings_feedback).component!!.className)
        val privacy = policyPage(opened(activity, R.string.settings_privacy))
        // The privacy url may carry an eu_ prefix and any suffix; the terms url must carry a lang
        // query.
        assertTrue(privacy, privacy.matches(Regex("https://.+/(eu_)?privacypolicy\\.html.*")))
        val terms = policyPage(opened(activity, R.string.settings_terms))
        assertTrue(terms, terms.matches(Regex("https://.+/terms\\.html\\?lang=.+")))
        // Version only names the app's version: a tap opens nothing.
        row(activity, R.string.settings_version).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun settle(until: () -> Boolean) {
        // Up to 3000 rounds of idling and 10 ms sleeps, about 30 s, returning as soon as until
        // holds; a timeout does not fail, so callers assert afterwards.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun sleepTimerShowsTheTimeLeftAndTheHeadphoneSwitchReachesTheRunningService() {
        AppContextHolder.set(app)
        val intent = Intent("android.media.browse.MediaBrowserService.Compat").setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        // Registers the created service's binder as the answer to a bind with this intent, so
        // bindMusicService connects to this very instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        MusicServiceBridge.bindMusicService(app)
        // Waits for the connection before opening settings, so the timer and the headphone switch
        // reach the running service.
        settle { MusicServiceBridge.isConnected() }

        val activity = open()
        val settings = activity.supportFragmentManager.fragments.single() as SettingsFragment
        row(activity, R.string.settings_timer).performClick()
        settle { settings.childFragmentManager.fragments.any { it is SleepTimerSettingDialog } }
        val sheet = settings.childFragmentManager.fragments.single() as SleepTimerSettingDialog
        // 15 × 60,000 ms = 900,000 ms, fifteen minutes.
        sheet.binding!!.timePick.setTime(15 * 60_000L)
        sheet.binding!!.btnSet.performClick()
        val timer = settings.findPreference<Preference>("settings_timer")!!
        settle { !timer.summary.isNullOrEmpty() }
        // The summary shows minutes and seconds left; accepting 14:xx or 15:xx allows for time
        // passing before it is read.
        assertTrue(timer.summary.toString(), timer.summary.toString().matches(Regex("1[45]:\\d\\d")))
        // Ended (time 0, as the reset sheet's End does): the summary empties.
        RemoteSetTimeTask(0L).run()
        settle { timer.summary.isNullOrEmpty() }
        assertEquals("", timer.summary?.toString() ?: "")

        // Pause on unplug: on by default; switched off, it is stored and the running service stops pausing.
        settle { service.autoPlayEnabled }
        row(activity, R.string.settings_headphone_pause).performClick()
        // The switch starts on, so one tap stores false; the default of true in the read makes a
        // missing key fail the assert.
        assertFalse(EqualizerPrefs.getInstance(app).preferences.getBoolean("toggle_headphone_pause", true))
        settle { !service.autoPlayEnabled && !service.isNotificationEnabled() }
        assertFalse(service.isNotificationEnabled())
    }

    @Test
    fun languagePickedIsStoredAndMainActivityRestarts() {
        val activity = open()
        row(activity, R.string.settings_language).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = activity.supportFragmentManager.fragments.single()
        val sheet = settings.childFragmentManager.fragments.single() as LanguageDialogFragment
        val list = sheet.binding!!.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // The index of the "fr" entry in LanguageManager.languages is used as its adapter position
        // in the list.
        val french = LanguageManager.languages.indexOfFirst { it.code == "fr" }
        val target = list.findViewHolderForAdapterPosition(french)!!.itemView
        val x = target.left + 10f; val y = target.top + 10f
        val now = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at one point, 10 px inside the row's top-left corner, form
        // a tap delivered through the list's touch handling.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        assertEquals("fr", app.getSharedPreferences("app_language", 0).getString("language", null))
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the restart replaces the existing task.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        StartPath.settle { main.resources.configuration.locales[0].language == "fr" }
        assertEquals("fr", main.resources.configuration.locales[0].language)
    }

    private fun rateWith(stars: Int): Intent {
        val activity = open()
        row(activity, R.string.settings_rate_us).performClick()
        // The rating dialog is a plain Dialog, taken as the latest one shown.
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = dialog.findViewById<View>(R.id.rate_confirm)!!
        // Confirm is off until a star is tapped, and does nothing then.
        assertFalse(confirm.isEnabled)
        confirm.performClick()
        assertTrue(dialog.isShowing)
        // The stars' common parent is taken from the first star, and a star is picked by child
        // index, so stars - 1 is the tapped one.
        val row = dialog.findViewById<StarCheckView>(R.id.rate_star1)!!.parent as ViewGroup
        row.getChildAt(stars - 1).performClick()
        // Tapping star n selects the first n, e.g. 3 leaves three of the five children selected.
        assertEquals(stars, (0 until 5).count { row.getChildAt(it).isSelected })
        confirm.performClick()
        // Idling lets the dismissal and the follow-up start run before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun fiveStarsOpenTheStorePageAndCountAsRated() {
        val store = rateWith(5)
        assertEquals("market://details?id=" + app.packageName, store.dataString)
        assertTrue(AppPrefs.getInstance(app).hasRatedUs())
    }

    @Test
    fun fewerStarsGoToFeedbackAndDoNotCountAsRated() {
        val feedback = rateWith(3)
        assertEquals(FeedbackActivity::class.java.name, feedback.component!!.className)
        assertFalse(AppPrefs.getInstance(app).hasRatedUs())
    }
}
