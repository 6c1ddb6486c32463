package app.lyrics;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * Where lyrics come from: the base URL of the lyrics service and of the web search page, kept in
 * the "lyrics_settings" preferences. Without a saved value they are the service's own address and
 * Google's; the tests point them at a server on this machine.
 */
public final class LyricsSettings {
    public static final String PREFS = "lyrics_settings";
    public static final String KEY_API_BASE_URL = "lyrics_api_base_url";
    public static final String KEY_SEARCH_BASE_URL = "lyrics_search_base_url";

    private LyricsSettings() {
    }

    public static String getApiBaseUrl() {
        return prefs().getString(KEY_API_BASE_URL, "https://api.example/");
    }

    public static String getSearchBaseUrl() {
        return prefs().getString(KEY_SEARCH_BASE_URL, "https://www.google.com/");
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
