package analytics;

import app.util2.AppLogger;

/** The event log under the name the playlist more sheet calls it by. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String category, String action) {
        AppLogger.logEvent(category, action);
    }
}
