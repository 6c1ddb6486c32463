package app.logging;

import android.util.Log;

import java.util.Map;

public final class StatsLogger {
    /**
     * This is public and non-final so another reporter can replace the default; StatsTask reads it
     * on every run.
     */
    public static StatsReporter logger;

    static {
        // Logs at error level under the fixed tag PlayerStatistics. Example: category =
        // MusicStatistics action = play extra = {k=v}.
        logger = new StatsReporter() {

            /**
             * Logs information about an event using the provided category, action and optional extra data.
             *
             * @param category the category of the event being logged
             * @param action the action taken during the event
             * @param extra optional extra data associated with the event, or null if no extra data is available
             */
            @Override
            public void report(String category, String action, Map<String, ? extends Object> extra) {
                // Construct a log message with category and action information
                String logMessage = (extra == null)
                        ? "category = " + category + " action = " + action
                        : "category = " + category + " action = " + action + " extra = " + extra;

                // Log the event using the PlayerStatistics category
                Log.e("PlayerStatistics", logMessage);
            }
        };
    }
}
