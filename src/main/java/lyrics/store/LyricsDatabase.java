/*
 * SQLite helper for the lyrics.db file at schema version 1, built over the tables listed in the
 * tables array. A fresh database runs each table's create statement. Any version change, up or
 * down, drops and recreates each table in its own transaction, so stored rows are discarded. A
 * shared instance is reached through Holder.
 */
package lyrics.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import appcontext.AppContextHolder;

public class LyricsDatabase extends SQLiteOpenHelper {

    public static final int DEFAULT_VERSION = 0;

    /**
     * Each entry supplies its own create and drop SQL, so a table added here is handled by
     * onCreate, onUpgrade and onDowngrade alike.
     */
    public LyricsTable[] tables = {
            new LyricsFileTable()
    };

    public static class Holder {
        /**
         * Built the first time Holder is accessed, using the application context in
         * AppContextHolder, which must already be set by then.
         */
        public static final LyricsDatabase INSTANCE = new LyricsDatabase(AppContextHolder.context);
    }

    public LyricsDatabase(Context context) {
        super(context, "lyrics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("LyricsDB", "onCreate");
        for (LyricsTable table : this.tables) {
            Log.d("LyricsFileTableStore", "onCreate");
            // A failing statement is logged and skipped, so the remaining tables are still
            // created.
            try {
                db.execSQL(table.getCreateSql());
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("LyricsFileTableStore", "onCreate " + e.getMessage());
            }
        }
        Log.d("LyricsDB", "onCreate done");
    }


    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("LyricsDB", "onDowngrade");
        for (final LyricsTable table : this.tables) {
            Log.d("LyricsFileTableStore", "onDowngrade");
            // drop and recreate the table
            db.beginTransaction();
            try {
                db.execSQL(table.getDropSql());
                db.execSQL(table.getCreateSql());
                // The version is written inside the transaction, so it commits together with the
                // rebuilt table.
                db.setVersion(newVersion);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                db.setVersion(oldVersion);
            }
            db.endTransaction();
        }
        Log.d("LyricsDB", "onDowngrade done");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("LyricsDB", "onUpgrade");
        for (final LyricsTable table : this.tables) {
            Log.d("LyricsFileTableStore", "onUpgrade");
            // drop and recreate the table
            db.beginTransaction();
            try {
                db.execSQL(table.getDropSql());
                db.execSQL(table.getCreateSql());
                db.setVersion(newVersion);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                db.setVersion(oldVersion);
            }
            db.endTransaction();
        }
        Log.d("LyricsDB", "onUpgrade done");
    }

}
