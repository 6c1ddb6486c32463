package app.playlist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.database.provider.DatabaseProvider;
import appcontext.AppContextHolder;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.core.Observable;
import storage.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlists in the app database: table playlist (_id, name, _order, add_time, modify_time,
 * type) and their songs in playlist_music (playlist_id, _data = song path, _order, add_time). The
 * favourites playlist is the row the schema seeds first (_id 1).
 */
public final class PlaylistDao {
    private PlaylistDao() {
    }

    private static Database db(Context context) {
        return DatabaseProvider.getDatabase(context != null ? context : AppContextHolder.context);
    }

    /** The id of the favourites playlist. */
    public static long getFavouriteId() {
        return PlayList.SPECIAL_ID_FAVORITE;
    }

    /** Every stored playlist with its song paths, in the user's order; emits again on changes. */
    public static Observable<List<PlayList>> getPlaylists(Context context) {
        Database database = db(context);
        SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT _id, name, _order FROM playlist ORDER BY _order, _id");
        return database.createQuery("playlist", query).mapToList(cursor -> {
            PlayList playList = new PlayList();
            playList.id = cursor.getLong(0);
            playList.name = cursor.getString(1);
            playList.order = cursor.getInt(2);
            playList.paths = getPaths(database, playList.id);
            playList.songCount = playList.paths.size();
            return playList;
        });
    }

    /** One playlist with its song paths, or an empty PlayList (id 0) when there is none. */
    public static PlayList getPlaylist(Context context, long id) {
        Database database = db(context);
        PlayList playList = new PlayList();
        try (Cursor cursor = database.query(new SimpleSQLiteQuery("SELECT _id, name, _order FROM playlist WHERE _id=?", new Object[]{id}))) {
            if (cursor.moveToFirst()) {
                playList.id = cursor.getLong(0);
                playList.name = cursor.getString(1);
                playList.order = cursor.getInt(2);
                playList.paths = getPaths(database, id);
                playList.songCount = playList.paths.size();
            }
        }
        return playList;
    }

    private static List<String> getPaths(Database database, long playlistId) {
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = database.query(new SimpleSQLiteQuery(
                "SELECT _data FROM playlist_music WHERE playlist_id=? ORDER BY _order, _id", new Object[]{playlistId}))) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    /** The id of the playlist with this name, or -1. */
    public static long findPlaylistId(String name) {
        try (Cursor cursor = db(null).query(new SimpleSQLiteQuery("SELECT _id FROM playlist WHERE name=?", new Object[]{name}))) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1L;
        }
    }

    /** Creates an empty playlist placed after the others; its id, or -1 when the name is taken. */
    public static long createPlaylist(String name, int type) {
        Database database = db(null);
        int order = 0;
        try (Cursor cursor = database.query(new SimpleSQLiteQuery("SELECT MAX(_order) FROM playlist"))) {
            if (cursor.moveToFirst()) {
                order = cursor.getInt(0) + 1;
            }
        }
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("_order", order);
        values.put("add_time", now);
        values.put("modify_time", now);
        values.put("type", type);
        return database.insert("playlist", SQLiteDatabase.CONFLICT_IGNORE, values);
    }

    /** Appends the paths the playlist does not hold yet, in order; how many were added. */
    public static int addPaths(long playlistId, List<String> paths) {
        Database database = db(null);
        List<String> existing = getPaths(database, playlistId);
        int order = existing.size();
        int added = 0;
        long now = System.currentTimeMillis();
        Database.DatabaseTransaction transaction = database.newTransaction();
        try {
            for (String path : paths) {
                if (path == null || existing.contains(path)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("playlist_id", playlistId);
                values.put("_data", path);
                values.put("_order", order++);
                values.put("add_time", now);
                if (database.insert("playlist_music", SQLiteDatabase.CONFLICT_NONE, values) != -1) {
                    existing.add(path);
                    added++;
                }
            }
            touch(database, playlistId, now);
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return added;
    }

    /** Removes the paths from the playlist; whether any row went. */
    public static boolean removePaths(long playlistId, List<String> paths) {
        Database database = db(null);
        int removed = 0;
        Database.DatabaseTransaction transaction = database.newTransaction();
        try {
            for (String path : paths) {
                removed += database.delete("playlist_music", "playlist_id=? AND _data=?", String.valueOf(playlistId), path);
            }
            touch(database, playlistId, System.currentTimeMillis());
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return removed > 0;
    }

    /** Saves the songs' order in the playlist as the order of the list; how many rows changed. */
    public static int saveOrder(PlayList playList, List<Song> songs) {
        Database database = db(null);
        int updated = 0;
        Database.DatabaseTransaction transaction = database.newTransaction();
        try {
            for (int i = 0; i < songs.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("_order", i);
                updated += database.update("playlist_music", SQLiteDatabase.CONFLICT_NONE, values,
                        "playlist_id=? AND _data=?", String.valueOf(playList.id), songs.get(i).path);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return updated;
    }

    private static void touch(Database database, long playlistId, long now) {
        ContentValues values = new ContentValues();
        values.put("modify_time", now);
        database.update("playlist", SQLiteDatabase.CONFLICT_NONE, values, "_id=?", String.valueOf(playlistId));
    }

    public static boolean isFavourite(String path) {
        try (Cursor cursor = db(null).query(new SimpleSQLiteQuery(
                "SELECT _id FROM playlist_music WHERE playlist_id=? AND _data=?", new Object[]{getFavouriteId(), path}))) {
            return cursor.moveToFirst();
        }
    }

    /** Adds the song to the favourites; whether it was added. */
    public static boolean addFavourite(String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        return path != null && addPaths(getFavouriteId(), paths) > 0;
    }

    /** Removes the song from the favourites; whether it was there. */
    public static boolean removeFavourite(String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        return path != null && removePaths(getFavouriteId(), paths);
    }
}
