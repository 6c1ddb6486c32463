/*
 * An RxJava mapper that runs an include/exclude folder query and turns each cursor row into an
 * IncludeExcludeItem holding its id, path and type.
 */
package incexc;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import dev.android.player.framework.data.model.IncludeExcludeItem;
import io.reactivex.rxjava3.functions.Function;
import storage.QueryObservable;

/**
 * Reads the rows of an "incexc" query into items: id, folder path and type.
 */
public final class IncexcMapper implements Function<QueryObservable.SqlQuery, List<IncludeExcludeItem>> {
    /**
     * Holds no state, so one shared instance serves every query.
     */
    public static final IncexcMapper INSTANCE = new IncexcMapper();

    private IncexcMapper() {
    }

    @Override
    public List<IncludeExcludeItem> apply(QueryObservable.SqlQuery query) {
        List<IncludeExcludeItem> items = new ArrayList<>();
        Cursor cursor = query.run();
        // A query that yields no cursor maps to an empty list rather than failing.
        if (cursor == null) {
            return items;
        }
        try {
            while (cursor.moveToNext()) {
                IncludeExcludeItem item = new IncludeExcludeItem();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // rather than reading a wrong index.
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                item.path = cursor.getString(cursor.getColumnIndexOrThrow("data"));
                item.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                items.add(item);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return items;
    }
}
