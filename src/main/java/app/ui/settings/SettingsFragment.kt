package app.ui.settings

import android.content.res.XmlResourceParser
import android.os.Bundle
import actions.ActionListener
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference
import androidx.preference.i_2
import app.sleeptimer.SleepTimerCompat
import app.util2.AppLogger
import app.util2.AppPrefs
import callbacks.CallbackListener
import clicks.ClickListener
import commands.CommandListener
import dispatch.DispatchListener
import events.EventHandler
import events.EventListener
import java.util.Objects
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.settings.LanguagePreference
import prefs.PrefsWrapper
import songs.SongLoadedAction
import switches.SwitchListeners
import tasks.TaskListener

/**
 * Settings screen built from R.xml.settings, with one click listener per preference key.
 */
class SettingsFragment : androidx.preference.f_2() {

    var sleepTimer: SleepTimerCompat? = null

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

    override fun c1(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflate the settings screen from XML and install it as this fragment's root screen.
        val manager = x0 ?: throw RuntimeException("This should be called after super.onCreate.")
        val context = requireContext()
        manager.e = true
        val inflater = i_2(context, manager)
        val parser: XmlResourceParser = context.resources.getXml(R.xml.settings)
        val inflated: Preference
        try {
            inflated = inflater.c(parser, null)
        } finally {
            parser.close()
        }
        val screen = inflated as PreferenceScreen
        var preference: Preference? = screen
        screen.w(manager)
        val editor = manager.d
        editor?.apply()
        manager.e = false
        if (rootKey != null) {
            // rootKey may pick a nested screen; any other preference type is rejected.
            preference = screen.L(rootKey)
            if (preference !is PreferenceScreen) {
                throw IllegalArgumentException(
                    android.support.v4.media.c_2.a("Preference object with key ", rootKey, " is not a PreferenceScreen")
                )
            }
        }
        val target = preference as PreferenceScreen?
        val currentManager = x0
        val current: PreferenceGroup? = currentManager.g
        val changed: Boolean
        // The screen is replaced only when it differs; the old one gets z() first.
        if (target !== current) {
            current?.z()
            currentManager.g = target
            changed = true
        } else {
            changed = false
        }
        if (changed && target != null) {
            z0 = true
            // Message 1 is posted only if none is queued, so several changes yield one message.
            if (A0 && !C0.hasMessages(1)) {
                C0.obtainMessage(1).sendToTarget()
            }
        }

        // n() can return null when a key is absent from the XML, so each setup is null-safe.
        val scanPreference: Preference? = n(scanPreferenceKey)
        scanPreference?.E = ActionListener(this, 7)

        sleepTimer = SleepTimerCompat(getContext(), false)
        sleepTimer?.register()
        // The timer preference is looked up again on each event and passed the timer's message.
        sleepTimer?.onTimerEvent = { pendingPlayback, pausePosition, message ->
            val timerPreference: Preference? = n(timerPreferenceKey)
            timerPreference?.I(message)
        }
        val timerPreference: Preference? = n(timerPreferenceKey)
        timerPreference?.E = ClickListener(this, 10)

        val equalizerPreference: Preference? = n(equalizerPreferenceKey)
        equalizerPreference?.E = EventListener(this, 7)

        (n(headphonePausePreferenceKey) as SwitchPreference?)?.D = SwitchListeners.HEADPHONE_PAUSE

        (n(languagePreferenceKey) as LanguagePreference?)?.E = SongLoadedAction(this, 8)

        val feedbackPreference: Preference? = n(feedbackPreferenceKey)
        feedbackPreference?.E = TaskListener(this, 8)

        val rateUsPreference: Preference? = n(rateUsPreferenceKey)
        rateUsPreference?.E = EventHandler(this, 9)

        val privacyPreference: Preference? = n(privacyPreferenceKey)
        privacyPreference?.E = CommandListener(this, 10)

        val termsPreference: Preference? = n(termsPreferenceKey)
        termsPreference?.E = CallbackListener(this, 10)

        val versionPreference: Preference? = n(versionPreferenceKey)
        versionPreference?.E = DispatchListener(this, 11)
    }

    override fun m0() {
        e0 = true
        sleepTimer?.unregister()
    }

    override fun q0() {
        e0 = true
        val appPrefs = AppPrefs.getInstance(getActivity())
        val preferences = x0.b()
        // Throws NullPointerException when getInstance returns null.
        Objects.requireNonNull(appPrefs)
        // The same PrefsWrapper is registered in t0, so pause and resume stay paired.
        preferences?.unregisterOnSharedPreferenceChangeListener(AppPrefs.preferences as PrefsWrapper)
        sleepTimer?.unregister()
    }

    override fun t0() {
        e0 = true
        val appPrefs = AppPrefs.getInstance(getActivity())
        val preferences = x0.b()
        Objects.requireNonNull(appPrefs)
        // AppPrefs.preferences must be a PrefsWrapper, or this cast throws.
        preferences?.registerOnSharedPreferenceChangeListener(AppPrefs.preferences as PrefsWrapper)
        sleepTimer?.register()

        // Logged each time t0 runs, not only on first creation.
        AppLogger.logPageView("Setting")
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
