package adconfig;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import appcontext.AppContextHolder;
import prefs.AppPreferences;

/**
 * The first-launch ad of the terms screen: its remote config (first_ad_config: enable, duration,
 * min_duration, max_duration) and whether it has already run (isLoaded), which ends it for good.
 */
public final class FirstAdConfig {
    public static final SharedPreferences prefs = AppContextHolder.context.getSharedPreferences("first_ad_config",
            Context.MODE_PRIVATE);

    private FirstAdConfig() {
    }

    public static JSONObject getConfig() {
        try {
            return new JSONObject(AppPreferences.getString("first_ad_config", "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static void setLoaded(boolean loaded) {
        prefs.edit().putBoolean("isLoaded", loaded).apply();
    }
}
