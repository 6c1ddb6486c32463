package com.google.android.gms.internal.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.analytics.QueryBuilder;
import app.database.provider.DatabaseProvider;
import appcontext.AppContextHolder;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;
import storage.Database;

/**
 * The app's playlists ("playlist" rows) and their songs ("playlist_music" rows, by file path).
 */
public final class bw0 {
    private bw0() {
    }

    private static Database database() {
        return DatabaseProvider.getDatabase(AppContextHolder.context);
    }

    private static void touch(Database db, long playlistId) {
        ContentValues values = new ContentValues();
        values.put("modify_time", System.currentTimeMillis());
        db.update("playlist", SQLiteDatabase.CONFLICT_NONE, values, "_id=?", String.valueOf(playlistId));
    }

    /** Creates a playlist; returns its id, or -1 when the name is taken. */
    public static long d(String name, int type) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("add_time", System.currentTimeMillis());
        values.put("type", type);
        return database().insert("playlist", SQLiteDatabase.CONFLICT_IGNORE, values);
    }

    /** Adds the paths the playlist lacks at its end; returns how many were added. */
    public static int e(long playlistId, List<String> paths) {
        Database db = database();
        Set<String> present = new HashSet<>();
        int order = 0;
        QueryBuilder builder = new QueryBuilder("playlist_music");
        builder.columns = new String[]{"_data", "_order"};
        builder.selection = "playlist_id=?";
        builder.selectionArgs = new Object[]{playlistId};
        try (Cursor cursor = db.getReadableDatabase().query(builder.build())) {
            while (cursor.moveToNext()) {
                present.add(cursor.getString(0));
                order = Math.max(order, cursor.getInt(1) + 1);
            }
        }
        int added = 0;
        Database.DatabaseTransaction transaction = db.newTransaction();
        try {
            long now = System.currentTimeMillis();
            for (String path : paths) {
                if (path == null || !present.add(path)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("playlist_id", playlistId);
                values.put("_data", path);
                values.put("_order", order++);
                values.put("add_time", now);
                if (db.insert("playlist_music", SQLiteDatabase.CONFLICT_NONE, values) != -1) {
                    added++;
                }
            }
            if (added > 0) {
                touch(db, playlistId);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return added;
    }

    /** Adds the song to the favourites; true when it was added. */
    public static boolean f(String path) {
        return path != null && e(h(), java.util.Collections.singletonList(path)) > 0;
    }

    /** The id of the favourites playlist. */
    public static long h() {
        return PlayList.SPECIAL_ID_FAVORITE;
    }

    /** The playlist with this id (a built-in one for the special ids), or null. */
    public static PlayList i(Context context, long playlistId) {
        if (playlistId == PlayList.SPECIAL_ID_LAST_ADDED) {
            return PlayList.LAST_ADDED;
        } else if (playlistId == PlayList.SPECIAL_ID_RECENTLY_PLAYED) {
            return PlayList.RECENTLY_PLAYED;
        } else if (playlistId == PlayList.SPECIAL_ID_TOP_TRACKS) {
            return PlayList.TOP_TRACKS;
        }
        QueryBuilder builder = new QueryBuilder("playlist");
        builder.selection = "_id=?";
        builder.selectionArgs = new Object[]{playlistId};
        try (Cursor cursor = DatabaseProvider.getDatabase(context).getReadableDatabase().query(builder.build())) {
            return cursor.moveToFirst() ? toPlayList(cursor) : null;
        }
    }

    private static PlayList toPlayList(Cursor cursor) {
        PlayList playList = new PlayList();
        playList.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        playList.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        playList.order = cursor.getInt(cursor.getColumnIndexOrThrow("_order"));
        return playList;
    }

    /** All playlists in their stored order, again on every change of the playlist table. */
    public static Observable<List<PlayList>> j(Context context) {
        QueryBuilder builder = new QueryBuilder("playlist");
        builder.orderBy = "_order ASC, _id ASC";
        return DatabaseProvider.getDatabase(context).createQuery("playlist", builder.build())
                .mapToList(bw0::toPlayList);
    }

    /** The id of the playlist with this name, or -1. */
    public static long k(String name) {
        QueryBuilder builder = new QueryBuilder("playlist");
        builder.columns = new String[]{"_id"};
        builder.selection = "name=?";
        builder.selectionArgs = new Object[]{name};
        try (Cursor cursor = database().getReadableDatabase().query(builder.build())) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1L;
        }
    }

    /** Whether the song is in the favourites. */
    public static boolean l(String path) {
        if (path == null) {
            return false;
        }
        QueryBuilder builder = new QueryBuilder("playlist_music");
        builder.columns = new String[]{"_id"};
        builder.selection = "playlist_id=? AND _data=?";
        builder.selectionArgs = new Object[]{h(), path};
        try (Cursor cursor = database().getReadableDatabase().query(builder.build())) {
            return cursor.moveToFirst();
        }
    }

    /** Takes the song off the favourites; true when it was there. */
    public static boolean n(String path) {
        return path != null && o(h(), java.util.Collections.singletonList(path));
    }

    /** Takes the paths off the playlist; true when any row went. */
    public static boolean o(long playlistId, List<String> paths) {
        Database db = database();
        int removed = 0;
        Database.DatabaseTransaction transaction = db.newTransaction();
        try {
            for (String path : paths) {
                removed += db.delete("playlist_music", "playlist_id=? AND _data=?", String.valueOf(playlistId), path);
            }
            if (removed > 0) {
                touch(db, playlistId);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return removed > 0;
    }

    /**
     * Stores the songs' order as the playlist's order; returns the rows moved. A playlist shows
     * by "order" descending (its default sort, newest added first), so the first song gets the
     * highest _order.
     */
    public static int s(PlayList playList, List<Song> songs) {
        Database db = database();
        int updated = 0;
        Database.DatabaseTransaction transaction = db.newTransaction();
        try {
            for (int index = 0; index < songs.size(); index++) {
                ContentValues values = new ContentValues();
                int order = songs.size() - 1 - index;
                values.put("_order", order);
                // Rows already in place are skipped, so only a real change counts and tells the
                // playlist's pages (which save the order they show on every update) to reload.
                updated += db.update("playlist_music", SQLiteDatabase.CONFLICT_NONE, values,
                        "playlist_id=? AND _data=? AND _order!=?", String.valueOf(playList.id), songs.get(index).path, String.valueOf(order));
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return updated;
    }
}
