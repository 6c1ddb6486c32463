/*
 * Reads the single global last-metrics-upload row from the SQLite database passed to apply and
 * converts it to UploadMetrics through a CursorMapper built with the stored timestamp.
 */
package app.events;

import android.database.sqlite.SQLiteDatabase;

import metrics.UploadMetrics;

public final class LastUploadQueryFunction implements LogEventStore.Callback {
    public final long lastUploadMs;

    @Override
    public final Object apply(Object obj) {
        long uploadMs = this.lastUploadMs;

        return (UploadMetrics) LogEventStore.queryRows(((SQLiteDatabase) obj)
                .rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new CursorMapper(uploadMs));
    }

    public LastUploadQueryFunction(long lastUploadMs) {
        this.lastUploadMs = lastUploadMs;
    }

}
