package com.google.android.gms.internal.ads;

import android.content.Context;
import android.database.Cursor;

import app.analytics.QueryBuilder;
import app.data.DataUtils;
import app.database.provider.DatabaseProvider;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.IncludeExcludeItem;
import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;

import androidx.recyclerview.widget.RecyclerView;

import app.player.tasks.RecyclerHelper;

/**
 * The app's song, album, artist, genre and folder-rule rows in its own database (MusicDatabase.db).
 */
public final class r20 {
    private r20() {
    }

    private static Cursor query(Context context, QueryBuilder builder) {
        return DatabaseProvider.getDatabase(context).getReadableDatabase().query(builder.build());
    }

    private static QueryBuilder where(String table, String selection, Object... args) {
        QueryBuilder builder = new QueryBuilder(table);
        builder.selection = selection;
        builder.selectionArgs = args;
        return builder;
    }

    /** The album row with this id, or null. */
    public static Album c(Context context, long albumId) {
        try (Cursor cursor = query(context, where("albums", "_id=?", albumId))) {
            return cursor.moveToFirst() ? DataUtils.cursorToAlbum(cursor, false) : null;
        }
    }

    /** The album's cover: the edited art if any, else the stored art; null without a row. */
    public static String d(Context context, long albumId) {
        Album album = c(context, albumId);
        return album == null ? null : album.cover;
    }

    /** All album rows, again on every change of the albums table. */
    public static Observable<List<Album>> e(Context context) {
        return DatabaseProvider.getDatabase(context)
                .createQuery("albums", new QueryBuilder("albums").build())
                .mapToList(cursor -> DataUtils.cursorToAlbum(cursor, false));
    }

    /** All artist rows, again on every change of the artists table. */
    public static Observable<List<Artist>> f(Context context) {
        return DatabaseProvider.getDatabase(context)
                .createQuery("artists", new QueryBuilder("artists").build())
                .mapToList(cursor -> DataUtils.cursorToArtist(cursor, false));
    }

    /** All songs, read now. */
    public static List<Song> g(Context context) {
        try (Cursor cursor = query(context, new QueryBuilder("musics"))) {
            List<Song> songs = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                songs.add(DataUtils.cursorToSong(cursor, false));
            }
            return songs;
        }
    }

    /** All songs, again on every change of the musics table. */
    public static Observable<List<Song>> h(Context context) {
        return DatabaseProvider.getDatabase(context)
                .createQuery("musics", new QueryBuilder("musics").build())
                .mapToList(cursor -> DataUtils.cursorToSong(cursor, false));
    }

    /** The artist's stored art, or null. */
    public static String i(Context context, long artistId) {
        QueryBuilder builder = where("artists", "_id=?", artistId);
        builder.columns = new String[]{"artist_art"};
        try (Cursor cursor = query(context, builder)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The id of the artist row with this name, or -1. */
    public static long j(Context context, String artistName) {
        QueryBuilder builder = where("artists", "artist=?", artistName);
        builder.columns = new String[]{"_id"};
        try (Cursor cursor = query(context, builder)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1L;
        }
    }

    /** All album rows, read now. */
    public static List<Album> k(Context context) {
        try (Cursor cursor = query(context, new QueryBuilder("albums"))) {
            return DataUtils.cursorToAlbums(cursor, false);
        }
    }

    /** All artist rows, read now. */
    public static List<Artist> l(Context context) {
        try (Cursor cursor = query(context, new QueryBuilder("artists"))) {
            return DataUtils.cursorToArtists(cursor, false);
        }
    }

    /** All genre rows, read now. */
    public static List<Genre> m(Context context) {
        try (Cursor cursor = query(context, new QueryBuilder("audio_genres"))) {
            return DataUtils.cursorToGenres(cursor, false);
        }
    }

    /** The songs with these ids, in table order. */
    public static List<Song> n(Context context, Collection<Long> ids) {
        List<Song> songs = new ArrayList<>();
        if (ids.isEmpty()) {
            return songs;
        }
        if (ids.size() > 999) {
            // More ids than SQLite allows as bound variables: scan the table and keep the wanted rows.
            Set<Long> wanted = new HashSet<>(ids);
            try (Cursor cursor = query(context, new QueryBuilder("musics"))) {
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                while (cursor.moveToNext()) {
                    if (wanted.contains(cursor.getLong(idColumn))) {
                        songs.add(DataUtils.cursorToSong(cursor, false));
                    }
                }
            }
            return songs;
        }
        StringBuilder in = new StringBuilder("_id IN (");
        for (int index = 0; index < ids.size(); index++) {
            in.append(index == 0 ? "?" : ",?");
        }
        try (Cursor cursor = query(context, where("musics", in.append(')').toString(), ids.toArray()))) {
            while (cursor.moveToNext()) {
                songs.add(DataUtils.cursorToSong(cursor, false));
            }
        }
        return songs;
    }

    /** The include/exclude folder rules, again on every change of the incexc table. */
    public static Observable<List<IncludeExcludeItem>> o(Context context) {
        return DatabaseProvider.getDatabase(context)
                .createQuery("incexc", new QueryBuilder("incexc").build())
                .mapToList(cursor -> {
                    IncludeExcludeItem item = new IncludeExcludeItem();
                    item.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    item.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    item.path = cursor.getString(cursor.getColumnIndexOrThrow("data"));
                    return item;
                });
    }

    /** The song with this id, or null. */
    public static Song p(Context context, long id) {
        try (Cursor cursor = query(context, where("musics", "_id=?", id))) {
            return cursor.moveToFirst() ? DataUtils.cursorToSong(cursor, false) : null;
        }
    }

    /** The song of this file, or null. */
    public static Song q(Context context, String path) {
        try (Cursor cursor = query(context, where("musics", "_data=?", path))) {
            return cursor.moveToFirst() ? DataUtils.cursorToSong(cursor, false) : null;
        }
    }

    /** The list's entrance animation (RecyclerHelper.applyEntrance), not played yet. */
    public static void w(RecyclerView list) {
        RecyclerHelper.applyEntrance(list, false);
    }

    /** w(list, playNow) with Kotlin's default mask: bit 0 set means playNow was left out. */
    public static void w(RecyclerView list, boolean playNow, int defaults) {
        RecyclerHelper.applyEntrance(list, (defaults & 1) == 0 && playNow);
    }
}
