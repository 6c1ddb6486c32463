/*
 * Upserts one transport_contexts row for a backend and priority, setting next_request_ms. It first
 * tries an update matched on both keys, inserts only when no row matched, and returns null either
 * way.
 */
package app.events;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import encoding.PriorityMapping;
import transport.EventEncoding;

public final class TransportContextUpdater implements LogEventStore.Callback {
    public final long nextRequestMs;
    public final EventEncoding transportContext;

    public TransportContextUpdater(long nextRequestMs, EventEncoding transportContext) {
        this.nextRequestMs = nextRequestMs;
        this.transportContext = transportContext;
    }

    @Override
    public final Object apply(Object obj) {
        long nextRequestMs = this.nextRequestMs;
        EventEncoding transportContext = this.transportContext;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(nextRequestMs));
        StringBuilder sb = new StringBuilder();
        // The priority becomes its PriorityMapping integer and then decimal text, because the
        // where arguments of update must be strings.
        sb.append(PriorityMapping.toInt(transportContext.getPriority()));
        // Insert the row when no existing context was updated.
        if (database.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", new String[]{transportContext.getBackendName(), sb.toString()}) < 1) {
            // contentValues still holds next_request_ms, so the inserted row gets all three
            // columns.
            contentValues.put("backend_name", transportContext.getBackendName());
            contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
            database.insert("transport_contexts", null, contentValues);
            return null;
        }
        return null;
    }
}
