package app.events;

// Library internals (datatransport's SQLiteEventStore: its cursor reader that records every event past MAX_RETRIES_REACHED as dropped, LogEventStore.Callback) that R8 merged into TaskCallback, split off unchanged; left out of the build (LogEventStore is the renamed package-private SQLiteEventStore, absent from the tree).

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

        implements LogEventStore.Callback

                case 0: {
                    final Cursor c0 = ((Cursor) o);
                    final LogEventStore s0 = ((LogEventStore) target);
                    Objects.requireNonNull(s0);
                    // Column 0 is read as the id and column 1 as the backend name. Every row is
                    // recorded once as dropped for MAX_RETRIES_REACHED. Returns null once the
                    // cursor is exhausted.
                    while (c0.moveToNext()) {
                        int id = c0.getInt(0);
                        String backendName = c0.getString(1);
                        s0.recordDropped(id, LogEventDropped.Reason.MAX_RETRIES_REACHED, backendName);
                    }
                    return null;
                }
