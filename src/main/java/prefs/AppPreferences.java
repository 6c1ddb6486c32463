package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.ads.consent.ConsentStatus;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;

import appcontext.AppContextHolder;

/**
 * The app's config store: remote config values (Firebase Remote Config where Firebase runs, else
 * the caller's default), and the local promoter/consent/update values kept in one preferences file.
 */
public final class AppPreferences {
    private static final String PREFS_NAME = "app_preferences";

    private AppPreferences() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    public static int getIntPref(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    /** Remote config value of key; def when Firebase is not running or the key is not set. */
    public static String getString(String key, String def) {
        Context context = AppContextHolder.context;
        if (context != null && !FirebaseApp.getApps(context).isEmpty()) {
            String value = FirebaseRemoteConfig.getInstance().getString(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return def;
    }

    /** The remote config value of section is a JSON object; its member key, or def. */
    private static JSONObject section(String section) {
        try {
            return new JSONObject(getString(section, "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static String getString(Context context, String section, String key, String def) {
        return section(section).optString(key, def);
    }

    public static int getInt(Context context, String section, String key, int def) {
        return section(section).optInt(key, def);
    }

    public static boolean getBoolean(Context context, String section, String key, boolean def) {
        return section(section).optBoolean(key, def);
    }

    /** -1 until the consent library has answered, then 0 inside the EEA (or unknown), 1 outside. */
    public static int getEeaStatus(Context context) {
        return getPrefs(context).getInt("eea_status", -1);
    }

    /** 0 selects the EU pages, as getEeaStatus. */
    public static int getRegionCode(Context context) {
        return getEeaStatus(context);
    }

    public static ConsentStatus getConsentStatus(Context context) {
        String name = getPrefs(context).getString("consent_status", ConsentStatus.UNKNOWN.name());
        try {
            return ConsentStatus.valueOf(name);
        } catch (IllegalArgumentException e) {
            return ConsentStatus.UNKNOWN;
        }
    }

    public static void setConsentStatus(Context context, ConsentStatus status) {
        getPrefs(context).edit().putString("consent_status", status.name()).apply();
    }

    public static int getConsentPromptCount(Context context) {
        return getPrefs(context).getInt("consent_prompt_count", 0);
    }

    /** 0 = update accepted, 1 = later: starts the count of launches before the next prompt. */
    public static void saveUpdateChoice(Context context, int choice) {
        setUpdateLaterCount(context, choice);
    }

    public static void setUpdateLaterCount(Context context, int count) {
        getPrefs(context).edit().putInt("update_later_count", count).apply();
    }
}
