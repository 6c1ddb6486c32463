package switches;

import androidx.preference.Preference;

import app.playback.MusicServiceBridge;
import equalizer.EqualizerPrefs;

/** Settings switches that store their value where the player reads it. */
public final class SwitchListeners implements Preference.OnPreferenceChangeListener {
    /** Pause on headphone unplug: read by the music service from the player preferences, again at once when it runs. */
    public static final SwitchListeners HEADPHONE_PAUSE = new SwitchListeners("toggle_headphone_pause");

    public final String key;

    public SwitchListeners(String key) {
        this.key = key;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        EqualizerPrefs.getInstance(preference.getContext()).preferences.edit().putBoolean(key, (Boolean) newValue).apply();
        if (MusicServiceBridge.service != null) {
            try {
                // The service's binder call that re-reads the switch (HeadphonePauseLoader).
                MusicServiceBridge.service.clearQueue();
            } catch (android.os.RemoteException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
