/*
 * A settings preference click listener that shows the sleep timer sheet for the settings fragment,
 * logs a Settings/SleepTimer event and returns true so the click counts as handled.
 */
package clicks;

import androidx.preference.Preference;

import app.ui.settings.SettingsFragment;
import app.util2.AppLogger;
import sleeptimer.SleepTimerHelper;

/** Settings: Sleep timer opens the sleep timer sheet. */
public final class ClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public ClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SleepTimerHelper.show(fragment);
        AppLogger.logEvent("Settings", "SleepTimer");
        return true;
    }
}
