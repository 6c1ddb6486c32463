/*
 * Turns database cursor rows into Album, Artist, Genre and Song models, with one static reader per
 * model and list readers that loop over the rest of the cursor. Each row reader looks columns up
 * by name with getColumnIndexOrThrow, so a missing column throws IllegalArgumentException instead
 * of giving a default. The boolean flag picks between two column layouts and decides whether names
 * are trimmed and defaulted, and the list readers pass it through unchanged. No state is kept
 * between calls, and only the list loops move the cursor.
 */
package app.data;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Cursor rows to models. With the flag set the cursor is a MediaStore one; otherwise it reads the
 * app database, where blank names become "<unknown>".
 */
public final class DataUtils {
    /**
     * Private constructor; every member is static, so no instance is needed.
     */
    private DataUtils() {
    }

    /**
     * With z set, columns are copied as they are. Otherwise, a name that is null, empty, or empty
     * after trimming becomes "<unknown>".
     */
    public static final Album cursorToAlbum(Cursor cursor, boolean z) {
        // Throws before any column is read if the cursor is null.
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        Album album = new Album();
        if (z) {
            album.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            album.name = cursor.getString(cursor.getColumnIndexOrThrow("album"));
            album.artistId = cursor.getLong(cursor.getColumnIndexOrThrow("artist_id"));
            album.artistName = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
            if (Build.VERSION.SDK_INT <= 28) {
                album.cover = cursor.getString(cursor.getColumnIndexOrThrow("album_art"));
            } else {
                Uri withAppendedId = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), album.id);
                Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(Uri.parse…dio/albumart\"), album.id)");
                album.cover = withAppendedId.toString();
            }
        } else {
            album.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            String string = cursor.getString(cursor.getColumnIndexOrThrow("album"));
            if (!TextUtils.isEmpty(string)) {
                Intrinsics.checkNotNullExpressionValue(string, "name");
                // Trimming decides both the test and the stored value: "  Live  " is stored as
                // "Live", while "   " passes the first isEmpty check but becomes "<unknown>" here.
                if (!TextUtils.isEmpty(StringsKt.trim((CharSequence) string).toString())) {
                    album.name = StringsKt.trim((CharSequence) string).toString();
                } else {
                    album.name = "<unknown>";
                }
            } else {
                album.name = "<unknown>";
            }
            album.artistId = cursor.getLong(cursor.getColumnIndexOrThrow("artist_id"));
            String string2 = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
            if (!TextUtils.isEmpty(string2)) {
                Intrinsics.checkNotNullExpressionValue(string2, "artist");
                if (!TextUtils.isEmpty(StringsKt.trim((CharSequence) string2).toString())) {
                    album.artistName = StringsKt.trim((CharSequence) string2).toString();
                } else {
                    album.artistName = "<unknown>";
                }
            } else {
                album.artistName = "<unknown>";
            }
            // The cover prefers modified_album_art and falls back to album_art only when it is
            // null; an empty string is kept as it is.
            String string3 = cursor.getString(cursor.getColumnIndexOrThrow("modified_album_art"));
            album.cover = string3 == null ? cursor.getString(cursor.getColumnIndexOrThrow("album_art")) : string3;
        }
        return album;
    }

    /**
     * Default-argument bridge: when bit 0 of the mask i is set, z is replaced by false, so i = 1
     * reads the app-database layout whatever z holds, and i = 0 keeps the passed z.
     */
    public static Album cursorToAlbum$default(Cursor cursor, boolean z, int i) {
        if ((i & 1) != 0) {
            z = false;
        }
        return cursorToAlbum(cursor, z);
    }

    /**
     * Reads from the row after the cursor's current position to the end, so a fresh cursor at
     * position -1 yields every row; an empty cursor gives an empty list, and the cursor is left
     * open past its last row.
     */
    public static final List cursorToAlbums(Cursor cursor, boolean z) {
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            arrayList.add(cursorToAlbum(cursor, z));
        }
        return arrayList;
    }

    public static final Artist cursorToArtist(Cursor cursor, boolean z) {
        String string;
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        Artist artist = new Artist();
        // With the flag set only id and name are copied, and cover keeps the Artist default.
        if (z) {
            artist.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            artist.name = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
        } else {
            artist.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            String string2 = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
            if (TextUtils.isEmpty(string2)) {
                string = "<unknown>";
            } else {
                Intrinsics.checkNotNullExpressionValue(string2, "name");
                if (TextUtils.isEmpty(StringsKt.trim((CharSequence) string2).toString())) {
                    string = "<unknown>";
                } else {
                    string = StringsKt.trim((CharSequence) string2).toString();
                }
            }
            artist.name = string;
            // artist_art is read only in this branch, so the flagged layout need not have that
            // column.
            artist.cover = cursor.getString(cursor.getColumnIndexOrThrow("artist_art"));
        }
        return artist;
    }

    public static final List cursorToArtists(Cursor cursor, boolean z) {
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            arrayList.add(cursorToArtist(cursor, z));
        }
        return arrayList;
    }

    public static final Genre cursorToGenre(Cursor cursor, boolean z) {
        String string;
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        Genre genre = new Genre();
        // Flagged rows set only id and name, and name may stay null here; cursorToGenres drops
        // such rows.
        if (z) {
            genre.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            genre.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        } else {
            genre.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            String string2 = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            if (TextUtils.isEmpty(string2)) {
                string = "<unknown>";
            } else {
                Intrinsics.checkNotNullExpressionValue(string2, "name");
                if (TextUtils.isEmpty(StringsKt.trim((CharSequence) string2).toString())) {
                    string = "<unknown>";
                } else {
                    string = StringsKt.trim((CharSequence) string2).toString();
                }
            }
            genre.name = string;
            // genre_cover is needed only in the unflagged layout.
            genre.cover = cursor.getString(cursor.getColumnIndexOrThrow("genre_cover"));
        }
        return genre;
    }

    public static final List cursorToGenres(Cursor cursor, boolean z) {
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            Genre cursorToGenre = cursorToGenre(cursor, z);
            // Rows with id 0 or a null name are skipped. The null test only catches flagged rows,
            // since the unflagged path always stores a string, either the trimmed name or
            // "<unknown>".
            if (cursorToGenre.id != 0 && cursorToGenre.name != null) {
                arrayList.add(cursorToGenre);
            }
        }
        return arrayList;
    }

    public static final Song cursorToSong(Cursor cursor, boolean z) {
        String string;
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        Song song = new Song();
        // These four columns and album are read for both layouts, so both must provide _id, title,
        // _data, album_id and album.
        song.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        song.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        song.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        song.albumId = cursor.getLong(cursor.getColumnIndexOrThrow("album_id"));
        String string2 = cursor.getString(cursor.getColumnIndexOrThrow("album"));
        if (z) {
            song.albumName = string2;
            song.artistId = cursor.getLong(cursor.getColumnIndexOrThrow("artist_id"));
            song.artistName = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
            song.track = cursor.getInt(cursor.getColumnIndexOrThrow("track"));
            song.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
            song.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
            song.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
            song.dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
            song.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
            // Genre columns are read only from API 30; below that genreId and genre keep the Song
            // defaults.
            if (Build.VERSION.SDK_INT >= 30) {
                song.genreId = cursor.getLong(cursor.getColumnIndexOrThrow("genre_id"));
                song.genre = cursor.getString(cursor.getColumnIndexOrThrow("genre"));
            }
        } else {
            // One default shared by the album, artist and genre fallbacks below.
            String str = "<unknown>";
            if (TextUtils.isEmpty(string2)) {
                string = str;
            } else {
                Intrinsics.checkNotNullExpressionValue(string2, "albumName");
                if (TextUtils.isEmpty(StringsKt.trim((CharSequence) string2).toString())) {
                    string = str;
                } else {
                    string = StringsKt.trim((CharSequence) string2).toString();
                }
            }
            song.albumName = string;
            song.artistId = cursor.getLong(cursor.getColumnIndexOrThrow("artist_id"));
            String string3 = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
            if (TextUtils.isEmpty(string3)) {
                string = str;
            } else {
                Intrinsics.checkNotNullExpressionValue(string3, "artistName");
                if (TextUtils.isEmpty(StringsKt.trim((CharSequence) string3).toString())) {
                    string = str;
                } else {
                    string = StringsKt.trim((CharSequence) string3).toString();
                }
            }
            song.artistName = string;
            // Only the last three digits are kept, for example 2005 becomes 5; since Java's %
            // keeps the sign, -1005 becomes -5.
            song.track = cursor.getInt(cursor.getColumnIndexOrThrow("track")) % 1000;
            song.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
            song.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
            // This layout names these columns data_added and data_modified, unlike date_added and
            // date_modified in the flagged branch, so a cursor lacking them throws here.
            song.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("data_added"));
            song.dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("data_modified"));
            song.genreId = cursor.getLong(cursor.getColumnIndexOrThrow("genre_id"));
            String string4 = cursor.getString(cursor.getColumnIndexOrThrow("genre"));
            if (TextUtils.isEmpty(string4)) {
                string = str;
            } else {
                Intrinsics.checkNotNullExpressionValue(string4, "genre");
                if (TextUtils.isEmpty(StringsKt.trim((CharSequence) string4).toString())) {
                    string = str;
                } else {
                    string = StringsKt.trim((CharSequence) string4).toString();
                }
            }
            song.genre = string;
            song.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
            // cover is filled only from the app layout's cover_url; flagged songs leave it unset.
            song.cover = cursor.getString(cursor.getColumnIndexOrThrow("cover_url"));
        }
        return song;
    }

}
