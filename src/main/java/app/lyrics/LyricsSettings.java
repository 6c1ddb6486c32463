package app.lyrics;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

import musicplayer.mp3player.playmusic.R;

/**
 * Where lyrics come from: the base URL of the lyrics service and of the web search page. Defaults
 * are string resources; a value saved in the "lyrics_settings" preferences wins.
 */
public final class LyricsSettings {
    public static final String PREFS = "lyrics_settings";
    public static final String KEY_API_BASE_URL = "lyrics_api_base_url";
    public static final String KEY_SEARCH_BASE_URL = "lyrics_search_base_url";

    private LyricsSettings() {
    }

    public static String getApiBaseUrl() {
        return read(KEY_API_BASE_URL, R.string.lyrics_api_base_url);
    }

    public static String getSearchBaseUrl() {
        return read(KEY_SEARCH_BASE_URL, R.string.lyrics_search_base_url);
    }


    private static String read(String key, int defaultRes) {
        Context context = AppContextHolder.context;
        return prefs().getString(key, context.getString(defaultRes));
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
