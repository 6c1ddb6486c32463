/*
 * Receives one statistics event; StatsLogger's reporter also accepts a null extra.
 */
package app.logging;

import java.util.Map;

public interface StatsReporter {
    void report(String category, String action, Map<String, ? extends Object> extra);
}
