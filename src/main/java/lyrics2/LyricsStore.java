/*
 * Reads and writes lyrics file records in the shared LyricsDatabase "lyrics" table, keyed by
 * song_key. Both methods are synchronized on the store instance, so a lookup and a save on the
 * same instance never interleave. A save updates the row in place when the key exists and inserts
 * one otherwise, and sets an expiry that depends on the source.
 */
package lyrics2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dev.android.player.lyrics.provider.data.LyricsFile;

import java.io.File;
import java.util.Objects;

import lyrics.store.LyricsDatabase;

public class LyricsStore {
    /**
     * Returns null when no row matches, the query throws, or the stored path no longer exists on
     * disk. Synchronized with insert on the same instance.
     */
    public synchronized LyricsFile get(String key) {
        // Starts empty, so a missing row, or an exception before the setters run, leaves path null
        // and the method returns null below.
        LyricsFile lyricsFile = new LyricsFile();
        try {
            Cursor query = LyricsDatabase.Holder.INSTANCE.getReadableDatabase().query("lyrics", null, "song_key=?", new String[]{key}, null, null, null, null);
            boolean hasData = query.getCount() > 0;
            if (hasData) {
                // Only the first matching row is read, even if several rows share the key.
                query.moveToFirst();
                String sKey = query.getString(query.getColumnIndexOrThrow("song_key"));
                String sPath = query.getString(query.getColumnIndexOrThrow("path"));
                String sSources = query.getString(query.getColumnIndexOrThrow("sources"));
                String sExt = query.getString(query.getColumnIndexOrThrow("extension"));
                long sUpdate = query.getLong(query.getColumnIndexOrThrow("update_time"));
                long sExpire = query.getLong(query.getColumnIndexOrThrow("expired_time"));
                lyricsFile.setKey(sKey);
                lyricsFile.setPath(sPath);
                lyricsFile.setSources(sSources);
                lyricsFile.setUpdate(sUpdate);
                lyricsFile.setExpired(sExpire);
                lyricsFile.setExtension(sExt);
            }
            query.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stale rows stay in the table; only the returned value reflects that the file is missing.
        if (lyricsFile.getPath() != null) {
            File file = new File(lyricsFile.getPath());
            if (!file.exists()) {
                return null;
            }
            return lyricsFile;
        }
        return null;
    }

    /**
     * Returns the new row id for a new key, the number of rows changed by update for an existing
     * key, and -1 if the insert fails or any step throws.
     */
    public synchronized long insert(LyricsFile main) {
        ContentValues contentValues;
        long insert = -1;
        try {
            SQLiteDatabase writableDatabase = LyricsDatabase.Holder.INSTANCE.getWritableDatabase();
            Cursor query = writableDatabase.query("lyrics", new String[]{"_id"}, "song_key=?", new String[]{main.getKey()}, null, null, null, null);
            ContentValues updateContent = new ContentValues();
            updateContent.put("sources", main.getSources());
            // Auto-matched lyrics expire one day (in seconds) after saving
            if (Objects.equals(main.getSources(), "AUTO_MATCH")) {
                long time = System.currentTimeMillis() / 1000;
                // Example: a save at 1,000 seconds gives an expiry of 87,400. The expiry is also
                // written back into main, so the caller's object changes.
                main.setExpired(time + 86400);
            } else {
                // All other sources get -1 instead of a timestamp.
                main.setExpired(-1);
            }
            updateContent.put("extension", main.getExtension());
            updateContent.put("expired_time", main.getExpired());
            // An existing row keeps its song_key and update_time; only sources, extension,
            // expired_time and path are overwritten.
            if (query.getCount() > 0) {
                updateContent.put("path", main.getPath());
                insert = writableDatabase.update("lyrics", updateContent, "song_key=?", new String[]{main.getKey()});
                query.close();
            } else {
                query.close();
                contentValues = new ContentValues();
                contentValues.put("song_key", main.getKey());
                contentValues.put("path", main.getPath());
                contentValues.put("update_time", main.getUpdate());
                contentValues.put("expired_time", main.getExpired());
                contentValues.put("sources", main.getSources());
                contentValues.put("extension", main.getExtension());
                // The second argument names the column that SQLite fills with NULL when the values
                // are empty; here they never are.
                insert = writableDatabase.insert("lyrics", "extension", contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insert;
    }
}
