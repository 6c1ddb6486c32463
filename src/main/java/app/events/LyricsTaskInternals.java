package app.events;
// Library internals (datatransport's SQLiteEventStore transport-contexts query lambda) that R8 merged into LyricsTask, split off unchanged; left out of the build (SQLiteEventStore is package-private in the served jar; its contexts reader is absent).
import android.database.sqlite.SQLiteDatabase;
import app.transport.TransportEncoding;

final class LyricsTaskInternals implements LogEventStore.Callback {
    public Object apply(Object o) {
        switch (kind){
            case 0:
                SQLiteDatabase db = (SQLiteDatabase) o;
                TransportEncoding encoding = LogEventStore.DEFAULT_ENCODING;
                // The join keeps only contexts that have at least one event. distinct removes the
                // duplicates the join creates per event.
                return LogEventStore.withCursor(
                        db.rawQuery(
                                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t,"
                                        + " events AS e WHERE e.context_id = t._id",
                                new  String[0]),
                        PlaylistSubscriber.READ_CONTEXTS);
        }
    }
}
