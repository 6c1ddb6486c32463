package database;

import app.analytics.b_2;
import app.analytics.c_2;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackQueueSchema extends c_2.a_2
{
    public PlaybackQueueSchema() {
        super(1);
    }

    /**
     * The table has no key or unique constraint, so the same track and source may appear in
     * several rows.
     */
    @Override
    public void d(b_2 db) {
        Intrinsics.checkNotNullParameter(db, "db");
        ((i1.a_2) db).z.execSQL("CREATE TABLE IF NOT EXISTS playbackqueue(trackid LONG NOT NULL,sourceid LONG NOT NULL,sourcetype INT NOT NULL,sourceposition INT NOT NULL);");

    }

    @Override
    public void g(b_2 db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
    }
}
