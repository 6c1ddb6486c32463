package app.events;
// Library internals (datatransport's SQLiteEventStore open-db timeout lambda, under LogEventStore) that R8 merged into SortFunction, split off unchanged; left out of the build (its LogEventStore and Lock2 are renamed datatransport internals, package-private in the served jar / absent).

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import app.sync.Lock2;

            case 0: {
                final Throwable throwable = (Throwable)o;
                final Lock2 lock = LogEventStore.LOCK;
                // Always throws. The incoming failure is rewrapped as a SynchronizationException
                // and kept as its cause.
                throw new SynchronizationException("Timed out while trying to open db.", throwable);
            }
