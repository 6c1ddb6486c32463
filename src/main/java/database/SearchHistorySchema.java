package database;

import app.analytics.b_2;
import app.analytics.c_2;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistorySchema extends c_2.a_2
{
    public SearchHistorySchema() {
        super(1);
    }

    /**
     * The table has no key, so repeating a search can add another row.
     */
    @Override
    public void d(b_2 db) {
        Intrinsics.checkNotNullParameter(db, "db");
        ((i1.a_2) db).z.execSQL("CREATE TABLE IF NOT EXISTS searchhistory (searchstring STRING NOT NULL,timesearched LONG NOT NULL);");

    }

    @Override
    public void g(b_2 db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
    }

    /**
     * Drops and recreates searchhistory, clearing every saved search.
     */
    @Override
    public void e(b_2 db, int oldVersion, int newVersion)
    {
        Intrinsics.checkNotNullParameter(db, "db");
        ((i1.a_2) db).z.execSQL("DROP TABLE IF EXISTS searchhistory");
        d(db);
    }

}
