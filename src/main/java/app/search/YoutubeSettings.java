package app.search;

import android.content.Context;

import java.io.IOException;
import java.io.UncheckedIOException;

import appcontext.AppContextHolder;
import standin.youtube.YoutubeStandInServer;

/**
 * Where the search screen's YouTube page points: the results address the query is appended to,
 * kept in the "search_settings" preferences. Without a saved value it is the stand-in results page
 * on this machine.
 */
public final class YoutubeSettings {
    public static final String PREFS = "search_settings";
    public static final String KEY_RESULTS_URL = "youtube_results_url";

    private YoutubeSettings() {
    }

    public static String getResultsUrl() {
        String saved = AppContextHolder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_RESULTS_URL, null);
        if (saved != null) {
            return saved;
        }
        try {
            return YoutubeStandInServer.shared().baseUrl() + "results?search_query=";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
