package mapper;

import android.database.Cursor;

import io.reactivex.rxjava3.functions.Function;

/** Reads a song path: the _data column of the row. */
public final class PathMapper implements Function<Cursor, String> {
    public static final PathMapper INSTANCE = new PathMapper();

    @Override
    public String apply(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
    }
}
