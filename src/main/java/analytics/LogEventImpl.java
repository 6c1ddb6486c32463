package analytics;

import app.util2.AppLogger;

/** The name the click holders log their events under: AppLogger's event log. */
public final class LogEventImpl {
    private LogEventImpl() {
    }

    public static void logEvent(String category, String action) {
        AppLogger.logEvent(category, action);
    }
}
