package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The songplaycount table: one row per song with its total plays, the week it was last played
 * and a score that weighs recent plays more. A song not played for 52 weeks is pruned by the
 * provider, which then recomputes the remaining scores once per process.
 */
public class PlayCountStore extends SupportSQLiteOpenHelper.Callback {
    private static final long WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000;
    private static final int TRACKED_WEEKS = 52;

    public static PlayCountStore instance;

    /** Weeks since the epoch, fixed when the store is created. */
    public final int weekIndex = (int) (System.currentTimeMillis() / WEEK_MILLIS);

    /** Set by the provider once old rows were pruned and scores recomputed. */
    public boolean initialized;

    public PlayCountStore() {
        super(1);
    }

    public static PlayCountStore getInstance() {
        if (instance == null) {
            synchronized (PlayCountStore.class) {
                if (instance == null) {
                    instance = new PlayCountStore();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS songplaycount (songid LONG UNIQUE NOT NULL,"
                + "weekindex INTEGER NOT NULL,total_count INTEGER NOT NULL DEFAULT 0,"
                + "playcountscore REAL NOT NULL DEFAULT 0);");
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * With bump, counts one more play of the song this week (adding its row on the first play);
     * without, only recomputes the score of an existing row for the current week. The score is
     * the play count weighed by how recent the last play is: full this week, nothing after 52
     * weeks. Returns the number of rows written.
     */
    public int updatePlayCount(SupportSQLiteDatabase db, long songId, boolean bump) {
        String[] args = {String.valueOf(songId)};
        long count = -1;
        int lastWeek = weekIndex;
        Cursor cursor = db.query("SELECT total_count, weekindex FROM songplaycount WHERE songid = ?", args);
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getLong(0);
                lastWeek = cursor.getInt(1);
            }
        } finally {
            cursor.close();
        }
        if (count < 0 && !bump) {
            return 0;
        }
        if (bump) {
            count = Math.max(count, 0) + 1;
            lastWeek = weekIndex;
        }
        int age = Math.max(0, weekIndex - lastWeek);
        float score = count * Math.max(0, TRACKED_WEEKS - age) / (float) TRACKED_WEEKS;
        ContentValues values = new ContentValues();
        values.put("songid", songId);
        values.put("weekindex", lastWeek);
        values.put("total_count", count);
        values.put("playcountscore", score);
        if (db.update("songplaycount", SQLiteDatabase.CONFLICT_NONE, values, "songid = ?", args) > 0) {
            return 1;
        }
        return db.insert("songplaycount", SQLiteDatabase.CONFLICT_IGNORE, values) != -1 ? 1 : 0;
    }

    /** Removes the song's row; returns the number of rows deleted. */
    public int deleteSongCount(SupportSQLiteDatabase db, String songId) {
        return db.delete("songplaycount", "songid = ?", new String[]{songId});
    }
}
