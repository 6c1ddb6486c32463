/*
 * Handles a settings preference click by opening the privacy policy page with the fragment's
 * context through PolicyLinkOpener and logging a Settings/Privacy event.
 */
package commands;

import androidx.preference.Preference;

import app.ui.settings.SettingsFragment;
import app.support.PolicyLinkOpener;
import app.util2.AppLogger;

/** Settings: Privacy policy opens the policy page. */
public final class CommandListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public CommandListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        PolicyLinkOpener.openPrivacyPolicy(fragment.getContext());
        AppLogger.logEvent("Settings", "Privacy");
        // Returning true tells the preference framework the click is handled, so no default
        // handling follows.
        return true;
    }
}
