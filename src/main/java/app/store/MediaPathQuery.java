/*
 * Reads the path strings stored with type 1 in the incexc table of the app database and returns
 * them in cursor order. A lazily created shared instance serves callers.
 */
package app.store;

import android.content.Context;
import android.database.Cursor;

import app.database.provider.DatabaseProvider;

import app.analytics.Query;
import app.analytics.QueryBuilder;

import storage.Database;

import java.util.ArrayList;
import java.util.List;

public class MediaPathQuery {

    public static MediaPathQuery instance;

    //Singleton Class
    public static final MediaPathQuery getInstance(){
        if(instance==null){
            synchronized (MediaPathQuery.class) {
                instance = new MediaPathQuery();
            }
        }
        return instance;
    }


    // fetches the paths stored with type 1 in the incexc table
    public List<String> queryMusicPaths(Context context) {

        List<String> list = new ArrayList<>();
        Database database = DatabaseProvider.getDatabase(context);

        String data = "data";
        String table = "incexc";

        String selection = "type=?";

        QueryBuilder builder = new QueryBuilder(table);
        builder.columns = new String[]{data};
        builder.selection = selection;
        // The type goes in as a bound argument, so the selection reads type = 1 without string
        // concatenation.
        builder.selectionArgs = new String[]{String.valueOf(1)};
        Query query = builder.build();

        try {

        // try-with-resources closes the cursor. Any error is printed, and the list read so far is
        // returned, which is empty if the query failed outright.
        try (Cursor cursor = database.getReadableDatabase()
                .query(query)) {

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    // Index 0 is the data column, the only one requested.
                    String path = cursor.getString(0);
                    list.add(path);
                }
            }
        }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }



        return list;
    }

}
