package app.events;
// Library internals (datatransport's SQLiteEventStore has-events-for-context lambda) that R8 merged into CaptureFunction, split off unchanged; left out of the build (SQLiteEventStore is package-private in the served jar; its cursorHasNext reader is split off into MultiFunctionInternals).
import android.database.sqlite.SQLiteDatabase;
import app.transport.EventContext;

final class CaptureFunctionInternals implements LogEventStore.Callback {
    public Object apply(final Object o) {
        switch (this.mode) {
            case 0: {
                final LogEventStore store = (LogEventStore)this.first;
                final EventContext eventContext = (EventContext)this.second;
                // With no context id, no event row can reference it, so false is returned without
                // querying events.
                final Long contextId = store.getContextId((SQLiteDatabase)o, eventContext);
                // LIMIT 1 together with cursorHasNext makes this an existence test. The query runs
                // on store.getDatabase(), not on the database passed in.
                return contextId == null ? Boolean.FALSE
                        : (Boolean) LogEventStore.withCursor(store.getDatabase()
                        .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                        MultiFunction.cursorHasNext);
            }
        }
    }
}
