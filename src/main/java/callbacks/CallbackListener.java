/*
 * A settings preference click listener that opens the terms page with the fragment's context, logs
 * a Settings/Terms event and reports the click as handled.
 */
package callbacks;

import androidx.preference.Preference;

import app.ui.settings.SettingsFragment;
import app.support.PolicyLinkOpener;
import app.util2.AppLogger;

/** Settings: Terms of service opens the terms page. */
public final class CallbackListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public CallbackListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        PolicyLinkOpener.openTerms(fragment.getContext());
        AppLogger.logEvent("Settings", "Terms");
        // Returning true tells the preference framework that the click was consumed.
        return true;
    }
}
