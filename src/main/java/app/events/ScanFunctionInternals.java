package app.events;
// Library internals (datatransport's SQLiteEventStore cursor-to-long lambda, under LogEventStore) that R8 merged into ScanFunction, split off unchanged; left out of the build (its LogEventStore and Lock2 are renamed datatransport internals, package-private in the served jar / absent).

import app.sync.Lock2;

            case 0: {
                final Cursor cursor = (Cursor)o;
                final Lock2 lock = LogEventStore.LOCK;
                // Reads column 0 of the next row. With no row it returns 0L, which cannot be told
                // apart from a stored 0.
                if (cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return 0L;
            }
