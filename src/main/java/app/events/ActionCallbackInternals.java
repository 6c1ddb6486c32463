package app.events;
// Library internals (datatransport's SQLiteEventStore dropped-events reader and firebase-components' lazy-set registrar lambda) that R8 merged into ActionCallback, split off unchanged; left out of the build (SQLiteEventStore and the components registrar holders are package-private in the served jars).
import android.database.Cursor;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import java.util.Objects;
import holders.ListenerHolder;
import registrars.DeferredRegistrar;
import registrars.Listener;
import registrars.Registrar;

final class ActionCallbackInternals implements LogEventStore.Callback, Registrar {
    @Override
    public Object apply(Object value) {

        // Each row gives a drop count in column 0 and a reason string in column 1. Each row is
        // recorded as MESSAGE_TOO_OLD. An empty cursor records nothing.
        LogEventStore store = (LogEventStore) this.target;
        Cursor cursor = (Cursor) value;

        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {

            int eventsDeleted = cursor.getInt(0);
            String reason = cursor.getString(1);
            store.recordDropped(eventsDeleted, LogEventDropped.Reason.MESSAGE_TOO_OLD, reason);
        }
        return null;

    }

    @Override
    public void register(Listener listener) {

        ListenerHolder holder = (ListenerHolder) this.target;

        // Both steps run under the holder's monitor, so they are atomic with respect to other code
        // that locks the holder.
        synchronized (holder) {

            // When the delegate is a DeferredRegistrar, the listener is also kept in pending. It
            // is still registered with the delegate after that.
            if (holder.delegate instanceof DeferredRegistrar) {
                holder.pending.add(listener);
            }
            holder.delegate.register(listener);
        }

    }

}
