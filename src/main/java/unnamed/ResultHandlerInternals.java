/*
 * Loads the stored events of one transport context from an SQLite database and attaches each
 * event's metadata to them. apply first reads the events rows for the context's id. It then runs
 * one event_metadata query over the collected ids and rebuilds only the events that have metadata.
 * Both methods take their inputs from the shared target and argument fields.
 */
package unnamed;

// Library internals (datatransport-runtime's SQLiteEventStore: the loadEvents Function with its metadata join, and the TransportContext lookup CriticalSection of DefaultScheduler/Uploader) that R8 merged into ResultHandler, split off unchanged; left out of the build (package-private SQLiteEventStore.Function, private getTransportContextId/config/tryWithCursor, EventInternal builder, SynchronizationGuard.CriticalSection; datatransport-runtime is not served).

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import b4.q_2;
import app.events.b0_2;
import app.events.g0_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

    @Override
    public Object apply(Object obj) {
        g0_2 eventStore = (g0_2) this.target;
        q_2 transportContext = (q_2) this.argument;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        y3.b_2 storeConstant = g0_2.E;
        Objects.requireNonNull(eventStore);
        ArrayList arrayList = new ArrayList<>();
        // With a null id no events query runs, so arrayList stays empty and only the metadata
        // query follows.
        Long contextId = eventStore.i(sQLiteDatabase, transportContext);
        if (contextId != null) {
            // The row count is capped by the value eventStore.C.c() returns. Each row goes through
            // g0_2.p to b0_2, which is given arrayList to fill.
            Cursor rawQuery = sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.C.c()));
            g0_2.p(rawQuery, new b0_2(eventStore, arrayList, transportContext));
        }
        HashMap hashMap = new HashMap<>();
        // For events with ids 4 and 7 the loop builds "event_id IN (4,7)"; no comma follows the
        // last id.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((j4.j_2) arrayList.get(i)).b());
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor rawQuery2 = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        // hashMap is filled keyed by event id, each value a set of name/value entries as the cast
        // below reads them.
        g0_2.p(rawQuery2, new i4.j_2(hashMap, 1));
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            j4.j_2 event = (j4.j_2) listIterator.next();
            // An event with no metadata is kept as it was loaded.
            if (!hashMap.containsKey(event.b())) {
                continue;
            }
            b4.m_2.a_2 eventBuilder = event.a().j();
            for (g0_2.c_2 metadataEntry : (Set<g0_2.c_2>) hashMap.get(event.b())) {
                eventBuilder.a(metadataEntry.a, metadataEntry.b);
            }
            long eventId = event.b();
            q_2 eventContext = event.c();
            b4.m_2 eventData = eventBuilder.b();
            // set replaces the current element in place, so the list keeps its order and size.
            listIterator.set(new j4.b_2(eventId, eventContext, eventData));
        }
        return arrayList;
    }

    @Override
    public Object d() {
        i4.m_2 source = (i4.m_2) this.target;
        q_2 transportContext = (q_2) this.argument;
        return source.c.x0(transportContext);
    }
