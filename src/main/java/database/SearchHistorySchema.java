/*
 * Creates the searchhistory table on first open and rebuilds it empty on a downgrade. An upgrade
 * changes nothing.
 */
package database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistorySchema extends SupportSQLiteOpenHelper.Callback
{
    public SearchHistorySchema() {
        super(1);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // There is no key, so the same search string can be stored many times with different
        // timesearched values.
        db.execSQL("CREATE TABLE IF NOT EXISTS searchhistory (searchstring STRING NOT NULL,timesearched LONG NOT NULL);");

    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion)
    {
        Intrinsics.checkNotNullParameter(db, "db");
        // The drop makes the following onCreate start from an empty table.
        db.execSQL("DROP TABLE IF EXISTS searchhistory");
        onCreate(db);
    }

}
