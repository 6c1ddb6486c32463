package app.events;
// Library internals (datatransport's SQLiteEventStore lock-timeout lambda) that R8 merged into FunctionalCallback, split off unchanged; left out of the build (SQLiteEventStore and its Function are package-private in the served jar).
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import app.transport.TransportEncoding;

final class FunctionalCallbackInternals implements LogEventStore.Callback {
    public Object apply(Object o) {
        // Kind 0 never returns. It always throws, with o as the cause of the
        // SynchronizationException.
        switch (kind){
            case 0:
                Throwable cause = ((Throwable) o);
                TransportEncoding encoding = LogEventStore.DEFAULT_ENCODING;
                throw new SynchronizationException(
                        "Timed out while trying to acquire the lock.", cause);
        }
    }
}
