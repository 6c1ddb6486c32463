/*
 * Describes a playlist backup by its timestamp, two counts and whether it was made by hand, and
 * converts itself to and from a JSON object with those four keys. isExpired reads the current
 * clock, so the same object can turn expired over time.
 */
package dev.android.player.framework.data.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/** The "info" file of a playlist backup. */
public class BackupInfo {
    /** An automatic backup older than this is renewed. */
    private static final long MAX_AGE = TimeUnit.DAYS.toMillis(1);

    public long time;
    public int count;
    public int totals;
    public boolean isManualBackup;

    public BackupInfo(long time, int count, int totals, boolean isManualBackup) {
        this.time = time;
        this.count = count;
        this.totals = totals;
        this.isManualBackup = isManualBackup;
    }

    /**
     * Strictly greater: a backup exactly one day old is not yet expired, one 25 hours old is, and
     * a time in the future never is.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() - time > MAX_AGE;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("time", time);
            json.put("count", count);
            json.put("totals", totals);
            json.put("isManualBackup", isManualBackup);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static BackupInfo fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // isManualBackup reads as false when absent, but a missing or mistyped time, count or
            // totals makes the text unreadable and returns null.
            return new BackupInfo(json.getLong("time"), json.getInt("count"), json.getInt("totals"),
                    json.optBoolean("isManualBackup"));
        } catch (JSONException e) {
            return null;
        }
    }
}
