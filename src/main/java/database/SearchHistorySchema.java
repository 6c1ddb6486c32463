package database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.google.android.gms.internal.ads.gy;

public final class SearchHistorySchema extends SupportSQLiteOpenHelper.Callback
{
    public SearchHistorySchema() {
        super(1);
    }

    /**
     * The table has no key, so repeating a search can add another row.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        gy.h(db, "db");
        db.execSQL("CREATE TABLE IF NOT EXISTS searchhistory (searchstring STRING NOT NULL,timesearched LONG NOT NULL);");

    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        gy.h(db, "db");
    }

    /**
     * Drops and recreates searchhistory, clearing every saved search.
     */
    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion)
    {
        gy.h(db, "db");
        db.execSQL("DROP TABLE IF EXISTS searchhistory");
        onCreate(db);
    }

}
