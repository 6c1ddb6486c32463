package app.di;
// Library internals (datatransport SQLiteEventStore's event-metadata cursor reader and event-queue flush task) that R8 merged into CallbackAdapter, split off unchanged; left out of the build (datatransport-runtime is not served; its renamed events/format/queue types are absent).

import events.EventDatabase;
import events.EventQueue;
import format.PayloadFormat;
import queue.TaskQueue;
        TaskQueue.Task,
        EventDatabase.Callback,
                case 1:
                    Map map = (Map) param;
                    Cursor cursor = (Cursor) p0;
                    PayloadFormat defaultFormat = EventDatabase.DEFAULT_FORMAT;
                    // Groups the metadata rows by event id.
                    while (cursor.moveToNext()) {
                        // Column 0 is the event id, and columns 1 and 2 become its metadata. Each
                        // id gets its own set, created on first sight.
                        long eventId = cursor.getLong(0);
                        Set eventSet = (Set) map.get(eventId);
                        if (eventSet == null) {
                            eventSet = new HashSet<>();
                            map.put(eventId, eventSet);
                        }
                        eventSet.add(new EventDatabase.EventMetadata(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
    /**
     * Flushes param as an EventQueue and returns its result.
     */
    @Override
    public Object call() {
        return ((EventQueue) param).flush();
    }

