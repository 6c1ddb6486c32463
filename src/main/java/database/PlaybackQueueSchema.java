/*
 * Creates the playbackqueue table on first open. It has no primary key or unique constraint, so
 * repeated tracks are stored as separate rows. An upgrade changes nothing.
 */
package database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackQueueSchema extends SupportSQLiteOpenHelper.Callback
{
    public PlaybackQueueSchema() {
        super(1);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Nothing in the schema orders the rows, so any order must come from the query itself.
        db.execSQL("CREATE TABLE IF NOT EXISTS playbackqueue(trackid LONG NOT NULL,sourceid LONG NOT NULL,sourcetype INT NOT NULL,sourceposition INT NOT NULL);");

    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
    }
}
