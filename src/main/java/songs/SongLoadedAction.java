/*
 * The click listener of the Language preference. It shows the language sheet in the settings
 * fragment's child fragment manager and then logs the event.
 */
package songs;

import androidx.preference.Preference;

import app.ui.settings.SettingsFragment;
import app.ui.settings.LanguageDialogFragment;
import app.util2.AppLogger;
import audio.DialogHelper;

/** Settings: Language opens the language sheet. */
public final class SongLoadedAction implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SongLoadedAction(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        DialogHelper.show(fragment.getChildFragmentManager(), new LanguageDialogFragment());
        AppLogger.logEvent("Settings", "Language");
        // Returning true marks the click as handled, so the preference takes no default action of
        // its own.
        return true;
    }
}
