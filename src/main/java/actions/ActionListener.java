/*
 * Preference click handler held by the settings screen; on click it starts ScanMusicActivity from
 * the fragment's context and logs a Settings event.
 */
package actions;

import androidx.preference.Preference;

import app.ui.settings.SettingsFragment;
import android.content.Intent;

import app.util2.AppLogger;
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity;

/** Settings: Scan music opens the scan screen. */
public final class ActionListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public ActionListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(fragment.requireContext(), ScanMusicActivity.class));
        AppLogger.logEvent("Settings", "ScanMusic");
        // True tells the preference the click was handled.
        return true;
    }
}
