package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The "songplaycount" table: per song, the plays of each of the last 52 weeks (week0 = this week),
 * their total and a score that weighs recent weeks more.
 */
public final class PlayCountStore extends SupportSQLiteOpenHelper.Callback {
    private static final int WEEKS = 52;
    private static final long WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000;

    private static PlayCountStore instance;

    /** Weeks since the epoch when this store was made. */
    public final int weekIndex = (int) (System.currentTimeMillis() / WEEK_MILLIS);
    /** Set once the stale weeks have been shifted out after start-up. */
    public boolean initialized;

    public PlayCountStore() {
        super(1);
    }

    public static synchronized PlayCountStore getInstance() {
        if (instance == null) {
            instance = new PlayCountStore();
        }
        return instance;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS songplaycount (songid LONG UNIQUE NOT NULL, weekindex INT NOT NULL");
        for (int i = 0; i < WEEKS; i++) {
            sql.append(", week").append(i).append(" INT DEFAULT 0");
        }
        sql.append(", playcountscore INT DEFAULT 0, total_count INT DEFAULT 0);");
        db.execSQL(sql.toString());
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Moves the song's weeks up to the current week and recomputes its score; with bumpCount, one
     * play is added to this week (a missing row is created first).
     */
    public void updatePlayCount(SupportSQLiteDatabase db, long songId, boolean bumpCount) {
        String[] args = {String.valueOf(songId)};
        int[] weeks = new int[WEEKS];
        int total = 0;
        boolean exists;
        try (Cursor cursor = db.query("SELECT * FROM songplaycount WHERE songid=?", args)) {
            exists = cursor.moveToFirst();
            if (exists) {
                int shift = weekIndex - cursor.getInt(cursor.getColumnIndexOrThrow("weekindex"));
                for (int i = 0; i + shift < WEEKS; i++) {
                    if (i + shift >= 0) {
                        weeks[i + shift] = cursor.getInt(cursor.getColumnIndexOrThrow("week" + i));
                    }
                }
                total = cursor.getInt(cursor.getColumnIndexOrThrow("total_count"));
            }
        }
        if (!exists && !bumpCount) {
            return;
        }
        if (bumpCount) {
            weeks[0]++;
            total++;
        }
        ContentValues values = new ContentValues();
        values.put("songid", songId);
        values.put("weekindex", weekIndex);
        int score = 0;
        for (int i = 0; i < WEEKS; i++) {
            values.put("week" + i, weeks[i]);
            score += weeks[i] * (WEEKS - i);
        }
        values.put("playcountscore", score);
        values.put("total_count", total);
        if (exists) {
            db.update("songplaycount", SQLiteDatabase.CONFLICT_NONE, values, "songid=?", args);
        } else {
            db.insert("songplaycount", SQLiteDatabase.CONFLICT_NONE, values);
        }
    }
}
