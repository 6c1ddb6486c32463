/*
 * Preference screen inflated from R.xml.settings whose items, looked up by the key fields, each
 * get a click or change listener object. A SleepTimerCompat created in onCreatePreferences writes
 * each timer event's message into the timer item's summary. onResume registers the AppPrefs
 * PrefsWrapper on the screen's shared preferences and registers the timer, onPause undoes both,
 * and onDestroy unregisters the timer again.
 */
package app.ui.settings

import android.os.Bundle
import actions.ActionListener
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import app.sleeptimer.SleepTimerCompat
import app.util2.AppLogger
import app.util2.AppPrefs
import callbacks.CallbackListener
import clicks.ClickListener
import commands.CommandListener
import dispatch.DispatchListener
import events.EventHandler
import app.events.ActionCallback
import java.util.Objects
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.settings.LanguagePreference
import prefs.PrefsWrapper
import songs.SongLoadedAction
import switches.SwitchListeners
import tasks.TaskListener

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Created in onCreatePreferences; null before that, so the ?. calls in the lifecycle methods
     * skip it.
     */
    var sleepTimer: SleepTimerCompat? = null

    /**
     * Each key must match a key in R.xml.settings; a mismatch makes findPreference return null and
     * leaves that item without a listener.
     */
    val scanPreferenceKey = "settings_scan"
    val timerPreferenceKey = "settings_timer"
    val equalizerPreferenceKey = "settings_equalizer"
    val headphonePausePreferenceKey = "toggle_headphone_pause"
    val languagePreferenceKey = "settings_language"
    val feedbackPreferenceKey = "settings_feedback"
    val rateUsPreferenceKey = "settings_rate_us"
    val privacyPreferenceKey = "settings_privacy"
    val termsPreferenceKey = "settings_terms"
    val versionPreferenceKey = "settings_version"

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflate the settings screen from XML and install it as this fragment's root screen.
        setPreferencesFromResource(R.xml.settings, rootKey)

        // findPreference() can return null when a key is absent from the XML, so each setup is null-safe.
        val scanPreference: Preference? = findPreference<Preference>(scanPreferenceKey)
        scanPreference?.onPreferenceClickListener = ActionListener(this, 7)

        // register() is called here and again in onResume, so a fresh fragment registers the timer
        // twice before its first onPause.
        sleepTimer = SleepTimerCompat(getContext(), false)
        sleepTimer?.register()
        // Only message is used; the timer item is looked up again on each event, so nothing
        // happens if it is absent.
        sleepTimer?.onTimerEvent = { pendingPlayback, pausePosition, message ->
            val timerPreference: Preference? = findPreference<Preference>(timerPreferenceKey)
            timerPreference?.summary = message
        }
        val timerPreference: Preference? = findPreference<Preference>(timerPreferenceKey)
        timerPreference?.onPreferenceClickListener = ClickListener(this, 10)

        val equalizerPreference: Preference? = findPreference<Preference>(equalizerPreferenceKey)
        // The headphone and language lookups below use nullable casts: a missing key passes as
        // null, but a preference of another class throws ClassCastException.
        equalizerPreference?.onPreferenceClickListener = ActionCallback(this, 7)

        (findPreference<Preference>(headphonePausePreferenceKey) as SwitchPreference?)?.onPreferenceChangeListener = SwitchListeners.HEADPHONE_PAUSE

        (findPreference<Preference>(languagePreferenceKey) as LanguagePreference?)?.onPreferenceClickListener = SongLoadedAction(this, 8)

        val feedbackPreference: Preference? = findPreference<Preference>(feedbackPreferenceKey)
        feedbackPreference?.onPreferenceClickListener = TaskListener(this, 8)

        val rateUsPreference: Preference? = findPreference<Preference>(rateUsPreferenceKey)
        rateUsPreference?.onPreferenceClickListener = EventHandler(this, 9)

        val privacyPreference: Preference? = findPreference<Preference>(privacyPreferenceKey)
        privacyPreference?.onPreferenceClickListener = CommandListener(this, 10)

        val termsPreference: Preference? = findPreference<Preference>(termsPreferenceKey)
        termsPreference?.onPreferenceClickListener = CallbackListener(this, 10)

        val versionPreference: Preference? = findPreference<Preference>(versionPreferenceKey)
        versionPreference?.onPreferenceClickListener = DispatchListener(this, 11)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After a normal pause, onPause has already unregistered the timer, so this is a second
        // unregister call.
        sleepTimer?.unregister()
    }

    override fun onPause() {
        super.onPause()
        val appPrefs = AppPrefs.getInstance(getActivity())
        val preferences = preferenceManager.sharedPreferences
        // appPrefs is only null-checked: requireNonNull throws NullPointerException if getInstance
        // returned null, and the listener used is AppPrefs.preferences, which must be a
        // PrefsWrapper or the cast throws.
        Objects.requireNonNull(appPrefs)
        // The same PrefsWrapper is registered in onResume, so pause and resume stay paired.
        preferences?.unregisterOnSharedPreferenceChangeListener(AppPrefs.preferences as PrefsWrapper)
        sleepTimer?.unregister()
    }

    override fun onResume() {
        super.onResume()
        val appPrefs = AppPrefs.getInstance(getActivity())
        val preferences = preferenceManager.sharedPreferences
        Objects.requireNonNull(appPrefs)
        // Skipped when preferenceManager has no SharedPreferences.
        preferences?.registerOnSharedPreferenceChangeListener(AppPrefs.preferences as PrefsWrapper)
        sleepTimer?.register()

        // Logged each time onResume runs, not only on first creation.
        AppLogger.logPageView("Setting")
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
