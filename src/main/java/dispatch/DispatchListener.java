/*
 * Handles a click on a settings preference by logging a Settings/Version event through AppLogger,
 * and takes no other action.
 */
package dispatch;

import androidx.preference.Preference;

import app.ui.settings.SettingsFragment;
import app.util2.AppLogger;

/** Settings: Version only logs the tap. */
public final class DispatchListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public DispatchListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppLogger.logEvent("Settings", "Version");
        // Returning true tells the preference framework the click was handled.
        return true;
    }
}
