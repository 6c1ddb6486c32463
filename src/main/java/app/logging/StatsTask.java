package app.logging;

import java.util.Map;

public final class StatsTask implements Runnable {
    public final String action;
    public final Map params;

    public StatsTask(String action, Map params) {
        this.action = action;
        this.params = params;
    }

    // Runnable implementation
    @Override
    public final void run() {
        // Retrieve values from instance fields
        String action = this.action;
        Map params = this.params;

        // Current statistics reporter
        StatsReporter logger = StatsLogger.logger;

        // Check if logger is not null
        if (logger != null) {
            // Log the stats event
            logger.report("MusicStatistics", action, params);
        }
    }
}
