package app.search;

import android.content.Context;

import appcontext.AppContextHolder;

/**
 * Where the search screen's YouTube page points: the results address the query is appended to,
 * kept in the "search_settings" preferences. Without a saved value it is YouTube's own results page;
 * the tests point it at a page served on this machine.
 */
public final class YoutubeSettings {
    public static final String PREFS = "search_settings";
    public static final String KEY_RESULTS_URL = "youtube_results_url";

    private YoutubeSettings() {
    }

    public static String getResultsUrl() {
        return AppContextHolder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_RESULTS_URL, "https://m.youtube.com/results?search_query=");
    }
}
