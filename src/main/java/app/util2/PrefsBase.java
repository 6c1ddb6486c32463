/*
 * Abstract base that gives subclasses a SharedPreferences backed by MultiProcessPreferences, plus
 * shortcuts for getting an editor and reading strings.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import dev.android.player.framework.storage.provider.MultiProcessPreferences;

public abstract class PrefsBase  {
    /**
     * Set once in the constructor; subclasses read and write through it.
     */
    public SharedPreferences preferences;

    public PrefsBase(Context context) {
        PrefsBase self = this;
        // reading the field makes sure the provider class is initialised
        Uri baseUri = MultiProcessPreferences.BASE_URI;
        self.preferences = new MultiProcessPreferences.PreferencesImpl(context, null);
    }

    public SharedPreferences.Editor getEditor() {
        // Changes made on the returned editor need its apply or commit to be saved.
        return preferences.edit();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
