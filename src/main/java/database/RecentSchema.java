/*
 * Creates the recent table on first open and rebuilds it empty on a downgrade. An upgrade changes
 * nothing. getInstance hands out one shared instance, and DatabaseCallbacks registers that one.
 */
package database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class RecentSchema extends SupportSQLiteOpenHelper.Callback
{

    @Override
    public void onCreate(SupportSQLiteDatabase db)
    {
        // A row inserted without total_count starts at 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS recent (songid LONG NOT NULL,timeplayed LONG NOT NULL,total_count INTEGER NOT NULL DEFAULT 1);");

    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion)
    {

    }


    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion)
    {
        // A downgrade discards all play history, because the table is dropped before onCreate
        // makes it again.
        db.execSQL("DROP TABLE IF EXISTS recent");
        onCreate(db);
    }

    public RecentSchema() {super(1);}

    public static final RecentSchema getInstance() {
        // The first call creates the instance. Later calls return the same object.
        if (instance == null) {
            synchronized (RecentSchema.class) {
                instance = new RecentSchema();
                }
        }
        return instance;
    }

    public static RecentSchema instance;



}
