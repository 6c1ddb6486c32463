/*
 * Opens the feedback screen from its settings entry and records a Settings/Feedback event through
 * AppLogger.
 */
package tasks;

import androidx.preference.Preference;

import app.ui.settings.SettingsFragment;
import android.content.Intent;

import app.util2.AppLogger;
import musicplayer.mp3player.playmusic.ui.feedback.FeedbackActivity;

/** Settings: Feedback opens the feedback screen. */
public final class TaskListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public TaskListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(fragment.getContext(), FeedbackActivity.class));
        AppLogger.logEvent("Settings", "Feedback");
        // Returning true reports the click as handled, so the preference runs none of its own
        // click handling afterwards.
        return true;
    }
}
