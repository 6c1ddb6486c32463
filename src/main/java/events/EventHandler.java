/*
 * Handles the Rate us preference click: it asks MusicStore for the rating dialog over the
 * fragment's activity, then logs a Settings/Rate event.
 */
package events;

import androidx.preference.Preference;

import app.ui.settings.SettingsFragment;
import androidx.fragment.app.FragmentActivity;

import app.music.store.MusicStore;
import app.util2.AppLogger;

/** Settings: Rate us shows the rating dialog (when the fragment has an activity). */
public final class EventHandler implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public EventHandler(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // getActivity returns null while the fragment is detached, so the dialog is skipped then
        // instead of being shown without a host.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            MusicStore.showRateDialog(MusicStore.INSTANCE, activity, false, false, 6);
        }
        // The event is logged whether or not the dialog could be shown.
        AppLogger.logEvent("Settings", "Rate");
        return true;
    }
}
