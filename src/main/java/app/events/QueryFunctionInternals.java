package app.events;
// Library internals (datatransport's SQLiteEventStore cursor-to-nullable-long lambda, under LogEventStore) that R8 merged into QueryFunction, split off unchanged; left out of the build (its LogEventStore and Lock2 are renamed datatransport internals, package-private in the served jar / absent).

import app.sync.Lock2;

            case 0: {
                final Lock2 lock = LogEventStore.LOCK;
                // An empty cursor gives null here, unlike ScanFunction mode 0, so callers can tell
                // a missing row from a stored 0.
                if (((Cursor)o).moveToNext()) {
                    return ((Cursor)o).getLong(0);
                }
                return null;
            }
