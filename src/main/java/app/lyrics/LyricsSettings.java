package app.lyrics;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import appcontext.AppContextHolder;
import standin.lyrics.LyricsStandInServer;

/**
 * Where lyrics come from: the base URL of the lyrics service and of the web search page, kept in
 * the "lyrics_settings" preferences. Without a saved value both point at the stand-in server on
 * this machine, which holds its lyrics files in the app's files/standin-lyrics folder.
 */
public final class LyricsSettings {
    public static final String PREFS = "lyrics_settings";
    public static final String KEY_API_BASE_URL = "lyrics_api_base_url";
    public static final String KEY_SEARCH_BASE_URL = "lyrics_search_base_url";

    private LyricsSettings() {
    }

    public static String getApiBaseUrl() {
        return read(KEY_API_BASE_URL);
    }

    public static String getSearchBaseUrl() {
        return read(KEY_SEARCH_BASE_URL);
    }

    private static String read(String key) {
        String saved = prefs().getString(key, null);
        return saved != null ? saved : standInBaseUrl();
    }

    private static String standInBaseUrl() {
        try {
            File dir = new File(AppContextHolder.context.getFilesDir(), "standin-lyrics");
            return LyricsStandInServer.shared(dir).baseUrl();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
