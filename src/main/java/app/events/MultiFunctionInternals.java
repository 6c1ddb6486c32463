package app.events;
// Library internals (datatransport's SQLiteEventStore cursor-has-next lambda, under LogEventStore) that R8 merged into MultiFunction, split off unchanged; left out of the build (SQLiteEventStore and its Function are package-private in the served jar).
import android.database.Cursor;

final class MultiFunctionInternals implements LogEventStore.Callback {
    public static final MultiFunction cursorHasNext = new MultiFunction(0);
    public Object apply(Object o) {
        switch (this.mode) {
            case 0:
                // Advances the cursor and reports whether a row was there. CaptureFunction mode 0
                // uses this to turn a "SELECT 1 ... LIMIT 1" query into an existence check.
                return ((Cursor)o).moveToNext();
        }
    }
}
