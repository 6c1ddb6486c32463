/*
 * Lazily created, process-wide holder for the default SharedPreferences, wrapped in PrefsWrapper,
 * with typed accessors for a few stored flags. Callers obtain the instance through getInstance,
 * whose constructor assigns the static preferences field that every accessor reads.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import prefs.PrefsWrapper;

public final class AppPrefs {

    /**
     * Shared SharedPreferences instance.
     */
    public static SharedPreferences preferences;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile AppPrefs instance;

    /**
     * Instantiates a new Prefs.
     */
    public AppPrefs(Context context) {
        // Assigns the static field, so any further construction replaces the preferences seen by
        // all instances.
        preferences = new PrefsWrapper(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Get prefs instance.
     */
    public static final AppPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    // The application context is used because this instance lives for the whole
                    // process.
                    instance = new AppPrefs(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The shared preferences, read through an instance (getInstance(context).preferences). */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean isPremiumUser() {
        // True if either the no-ads flag or the VIP flag is set; both default to false.
        return preferences.getBoolean("NoAdUser", false) || preferences.getBoolean("VIP_User",false);
    }

    public boolean hasRatedUs() {
        return preferences.getBoolean("has_rated_us", false);
    }

    public boolean isNewUser() {
        // Defaults to true, so a user with no stored flag counts as new.
        return preferences.getBoolean("new_user", true);
    }

    public boolean isTermsServiceShown() {
        return preferences.getBoolean("is_terms_service_showed", false);
    }

    public void setTermsServiceShown(boolean isShown) {
        preferences.edit().putBoolean("is_terms_service_showed", isShown).apply();

    }

}
