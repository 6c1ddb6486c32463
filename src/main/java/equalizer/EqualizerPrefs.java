/*
 * A shared wrapper, created lazily, over the base preferences. It exposes the stored equalizer
 * preset, reverb preset, custom band string and global switch, each with a default when unset.
 */
package equalizer;

import android.content.Context;

import app.util2.PrefsBase;

public class EqualizerPrefs extends PrefsBase {
    public static volatile EqualizerPrefs instance;

    public int getEqPreset() {
        // 0, the default, selects the custom band levels in updateEqualizer. Other values are a
        // built-in preset index plus one.
        return this.preferences.getInt("audiofx.eq.preset", 0);
    }

    public int getReverbPreset() {
        return this.preferences.getInt("audiofx.reverb.preset", 0);
    }

    public String getCustomBandLevels() {
        return this.preferences.getString("audiofx.equalizer.bandlevels.custom", null);
    }

    public boolean isGlobalEnabled() {
        return this.preferences.getBoolean("audiofx.global.enable", false);
    }

    public static EqualizerPrefs getInstance(Context context) {
        // Double-checked locking on the volatile field creates one instance. The first caller's
        // context is the one kept, and later contexts are ignored.
        if (instance == null) {
            synchronized (EqualizerPrefs.class) {
                if (instance == null) {
                    instance = new EqualizerPrefs(context);
                }
            }
        }
        return instance;
    }

    public EqualizerPrefs(Context context) {
        super(context);
    }
}
