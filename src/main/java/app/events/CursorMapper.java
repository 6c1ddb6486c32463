/*
 * Reads column 0 of the cursor's next row as a long and wraps it with the stored timestamp in a
 * TimeWindow, acting as a LogEventStore callback.
 */
package app.events;

import android.database.Cursor;

import metrics.TimeWindow;

public final class CursorMapper implements LogEventStore.Callback {
    public final long timestamp;

    @Override
    public final Object apply(Object obj) {
        long timestamp = this.timestamp;
        Cursor cursor = (Cursor) obj;
        cursor.moveToNext();
        return new TimeWindow(cursor.getLong(0), timestamp);
    }

    public CursorMapper(long timestamp) {
        this.timestamp = timestamp;
    }
}
