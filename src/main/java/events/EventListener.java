package events;

import androidx.preference.Preference;

import app.ui.settings.SettingsFragment;
import android.content.Intent;

import app.util2.AppLogger;
import dev.android.player.business.service.equalizer.EqualizerActivity;

/** Settings: Equalizer opens the equalizer screen. */
public final class EventListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public EventListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(fragment.requireContext(), EqualizerActivity.class));
        AppLogger.logEvent("Settings", "Equalizer");
        return true;
    }
}
