/*
 * Brings the app's music database in line with the device's MediaStore audio library.
 * syncMediaStore drives the pass. It first removes stored songs whose file or MediaStore id no
 * longer matches, duplicate playlist entries and albums with no songs. Then, for songs, albums,
 * artists and genres in turn, it keeps only the MediaStore items whose ids are absent from the
 * matching r20 result and inserts them, each batch in its own transaction. insertGenres also reads
 * each genre's MediaStore member list, fills the genre map table and, through linkGenreToSong,
 * writes genre data onto songs that have none. Per-stage counts are returned in a map, and
 * failures are printed rather than thrown.
 */
package app.velvetec;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.r20;

import database.MusicProviderContract;

import storage.Database;
import storage.Database.DatabaseTransaction;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.Song;

import app.util2.Logger2;

import app.database.provider.DatabaseProvider;

import app.analytics.Query;
import app.analytics.QueryBuilder;

import app.db.CursorSource;
import app.db.SQLiteStatementBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the MediaStore-to-database sync steps. The sync methods route their per-instance work
 * through syncInstance.
 */
public class VelveTecUtil {
    /**
     * The single instance the static methods work through. syncMediaStore runs the three cleanup
     * steps on it, insertGenres calls linkGenreToSong on it, and it is passed to every
     * AppUtils.getSystem* call. The class has no instance fields, so sharing it carries no state
     * between calls.
     */
    public static final VelveTecUtil syncInstance = new VelveTecUtil();

    /**
     * Deletes every album row whose id is not used as album_id by any row in musics. It needs no
     * transaction because the whole cleanup is a single SQL statement.
     */
    public void removeOrphanAlbums(final Context context) {
        try {
            final Database database = DatabaseProvider.getDatabase(context);
            final CursorSource writableSource = (CursorSource) database.getWritableSource();
            // By standard SQL rules, if any musics.album_id is NULL the NOT IN test is never true,
            // so in that case no album row is deleted.
            final SQLiteStatementBinder compiledStatement = new SQLiteStatementBinder(writableSource.delegate.compileStatement("DELETE FROM albums\nWHERE _id NOT IN (\n    SELECT album_id\n    FROM musics\n)"));
            final Set<String> singleton = Collections.singleton("albums");
            final int n = compiledStatement.executeUpdateDelete();
            // Listeners of the albums table are told of a change only when at least one row was
            // actually removed, so a no-op cleanup triggers no reload.
            if (n > 0) {
                database.notifyChanged(singleton);
            }
        } catch (final Exception exception) {
            // Any failure, such as the database not opening, is printed and swallowed, so the
            // caller's sync carries on with the next step.
            exception.printStackTrace();
        }
    }

    /**
     * Removes each stored song whose file is gone from disk or whose path no longer maps to the
     * same id in MediaStore. It also removes that song's playback queue entries and its playlist
     * entries, all inside one transaction.
     */
    public void removeDeletedSongs(final Context context) {
        final Database database = DatabaseProvider.getDatabase(context);
        final DatabaseTransaction transaction = database.newTransaction();
        try {
            // Paths currently known to MediaStore, mapped to their ids
            final Cursor query = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id"}, null, null, null);
            final Map<String, Long> emptyMap;
            // A null cursor means MediaStore could not be read, so no stored song is removed.
            if (query == null) {
                // Returning here still runs the finally block, so the transaction is ended without
                // setSuccessful having been called.
                return;
            } else {
                final HashMap<String, Long> idsByPath = new HashMap<String, Long>();
                try (Cursor cursor = query) {
                    while (cursor.moveToNext()) {
                        // If MediaStore lists the same path twice, the later row overwrites the
                        // earlier one, so the last id read for a path is the one compared below.
                        idsByPath.put(cursor.getString(cursor.getColumnIndexOrThrow("_data")), cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                    }
                    cursor.close();
                }
                emptyMap = idsByPath;
            }

            final QueryBuilder queryBuilder = new QueryBuilder("musics");
            queryBuilder.columns = new String[]{"_id", "_data"};
            final Query musicsQuery = queryBuilder.build();
            final Cursor query2 = ((CursorSource) database.getReadableSource()).query(musicsQuery);
            final ArrayList<Long> list = new ArrayList<Long>();
            final ArrayList<String> list2 = new ArrayList<String>();
            while (query2.moveToNext()) {
                final String string = query2.getString(query2.getColumnIndexOrThrow("_data"));
                final long long1 = query2.getLong(query2.getColumnIndexOrThrow("_id"));
                // A row is kept only when both tests pass: the file exists and MediaStore holds
                // the same id for that exact path. Example: stored row id 5 with path /a.mp3,
                // while MediaStore maps /a.mp3 to 7. The file exists but 7 is not 5, so row 5 is
                // queued for deletion. A missing file is queued whatever MediaStore says.
                if (new File(string).exists()) {
                    final Long mediaStoreId = emptyMap.get(string);
                    if (mediaStoreId != null && mediaStoreId == long1) {
                        continue;
                    }
                }
                // Ids and paths are added in step, so list and list2 describe the same songs in
                // the same order.
                list.add(long1);
                list2.add(string);
            }
            query2.close();
            // Deletes run only after the read cursor is closed, so the scan never sees rows
            // changing under it.
            for (Long id : list) {
                final long longValue = id;
                database.delete("musics", "_id=?", String.valueOf(longValue));
                // The playback queue refers to songs by trackid, so each removed song id is also
                // cleared from there.
                database.delete("playbackqueue", "trackid=?", String.valueOf(longValue));
            }
            final Iterator<String> iterator2 = list2.iterator();
            while (iterator2.hasNext()) {
                // Playlist entries are matched by file path, not by song id, which is why the
                // paths were collected alongside the ids.
                database.delete("playlist_music", "_data=?", iterator2.next());
            }
            // Reached only when every delete above succeeded. An exception skips it and goes
            // straight to the catch.
            transaction.setSuccessful();
        } catch (final Exception ex) {
            ex.printStackTrace();
        } finally {
            transaction.end();
        }
    }

    /**
     * Finds, per playlist, paths that appear more than once in playlist_music and deletes the
     * extra rows, keeping one row for each playlist and path pair. All of this runs in one
     * transaction.
     */
    public void removeDuplicatePlaylistSongs(final Context context) {
        final Database database = DatabaseProvider.getDatabase(context);
        final DatabaseTransaction transaction = database.newTransaction();
        try {
            final QueryBuilder queryBuilder = new QueryBuilder("playlist_music");
            queryBuilder.columns = new String[]{"playlist_id", "_data"};
            final Query playlistQuery = queryBuilder.build();
            final Cursor query = ((CursorSource) database.getReadableSource()).query(playlistQuery);
            final HashMap<Long, List<String>> hashMap = new HashMap<Long, List<String>>();
            while (query.moveToNext()) {
                final long long1 = query.getLong(query.getColumnIndexOrThrow("playlist_id"));
                final String string = query.getString(query.getColumnIndexOrThrow("_data"));
                // Groups paths by playlist_id. The first row for an id creates its list, and later
                // rows append to it, duplicates included.
                if (hashMap.containsKey(long1)) {
                    final List<String> list = hashMap.get(long1);
                    if (list == null) {
                        continue;
                    }
                    list.add(string);
                } else {
                    final ArrayList<String> list2 = new ArrayList<String>();
                    list2.add(string);
                    hashMap.put(long1, list2);
                }
            }
            query.close();
            // The map is empty only when playlist_music returned no rows at all. Any non-empty
            // table takes the else branch, and the per-playlist check below decides whether
            // anything is removed.
            if (hashMap.isEmpty()) {
                Logger2.getInstance(context).debug("No Repeat Song in PlaylistMusic");
            } else {
                Logger2.getInstance(context).debug("Repeat Song in PlaylistMusic");
                final LinkedHashMap<Long, List<String>> linkedHashMap = new LinkedHashMap<Long, List<String>>();
                for (final Map.Entry<Long, List<String>> entry : hashMap.entrySet()) {
                    final long longValue = entry.getKey();
                    final List<String> list3 = entry.getValue();
                    final Set<String> set = CollectionsKt.toSet(list3);
                    // A list with no repeats converts to a set of the same size. Example: paths
                    // [a, b, a, a] give the set {a, b}, so 2 versus 4 means this playlist has
                    // duplicates and is passed to findDuplicates, which returns [a].
                    if (set.size() == list3.size()) {
                        continue;
                    }
                    // Only playlists that have repeats are stored, each with its distinct repeated
                    // paths, so the delete loop below runs once per playlist and repeated path.
                    linkedHashMap.put(longValue, findDuplicates(list3, set));
                }
                for (final Map.Entry<Long, List<String>> entry2 : linkedHashMap.entrySet()) {
                    for (final String str : entry2.getValue()) {
                        // The delete matches on playlist_id and path but keeps the row with the
                        // lowest rowid, so only the extra copies are removed.
                        database.delete("playlist_music", "playlist_id=? AND _data=? AND rowid > (SELECT MIN(rowid) FROM playlist_music WHERE playlist_id=? AND _data=?)", String.valueOf(entry2.getKey().longValue()), str, String.valueOf(entry2.getKey().longValue()), str);
                        // One debug line per playlist and path pair cleaned, whatever the number
                        // of extra copies deleted.
                        Logger2.getInstance(context).debug("Delete Repeat Song in PlaylistMusic: PlayListId:" + entry2.getKey().longValue() + "  Path:" + str);
                    }
                }
            }
            transaction.setSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            transaction.end();
        }
    }

    /**
     * Writes each album's id, name, artist id, artist name and cover into albums within one
     * transaction. It returns true only if every insert succeeded. An empty list returns false at
     * once, without opening the database.
     */
    public static final boolean insertAlbums(final Context context, final List<Album> list) {
        if (list.isEmpty()) {
            return false;
        }
        final Database database = DatabaseProvider.getDatabase(context);
        final DatabaseTransaction transaction = database.newTransaction();
        boolean successful;
        try {
            for (final Album album : list) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("_id", album.id);
                contentValues.put("album", album.name);
                contentValues.put("artist_id", album.artistId);
                contentValues.put("artist", album.artistName);
                contentValues.put("album_art", album.cover);
                database.insert("albums", 4, contentValues);
            }
            // Only reached after the loop finishes without throwing. One failing album stops the
            // loop, prints the error and makes the method return false.
            transaction.setSuccessful();
            successful = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            successful = false;
        } finally {
            transaction.end();
        }
        return successful;
    }

    /**
     * Same pattern as insertAlbums for artists, storing only id and name. It returns false for an
     * empty list or on any exception, and true once all rows have been inserted and setSuccessful
     * reached.
     */
    public static final boolean insertArtists(final Context context, final List<Artist> list) {
        if (list.isEmpty()) {
            return false;
        }
        final Database database = DatabaseProvider.getDatabase(context);
        final DatabaseTransaction transaction = database.newTransaction();
        boolean successful;
        try {
            for (final Artist artist : list) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("_id", artist.id);
                contentValues.put("artist", artist.name);
                database.insert("artists", 4, contentValues);
            }
            transaction.setSuccessful();
            successful = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            successful = false;
        } finally {
            transaction.end();
        }
        return successful;
    }

    /**
     * Inserts each genre's id and name into audio_genres. It then queries MediaStore for each
     * genre's members, records every audio and genre pair in audio_genres_map and fills the genre
     * fields of matching songs. Everything runs inside one transaction, and the result follows the
     * same rules as insertAlbums.
     */
    public static final boolean insertGenres(final Context context, final List<Genre> list) {
        if (list.isEmpty()) {
            return false;
        }
        final Database database = DatabaseProvider.getDatabase(context);
        final DatabaseTransaction transaction = database.newTransaction();
        boolean successful;
        try {
            final ArrayList<Uri> list2 = new ArrayList<Uri>();
            final HashMap<Long, Genre> hashMap = new HashMap<Long, Genre>();

            for (final Genre genre : list) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("_id", genre.id);
                contentValues.put("name", genre.name);
                database.insert("audio_genres", 4, contentValues);

                // Genres are indexed by id so the genre_id read from each member row can be turned
                // back into the Genre passed to linkGenreToSong.
                hashMap.put(genre.id, genre);
                // One members URI per genre, collected so all genre rows are written before any
                // MediaStore member query starts.
                final Uri membersContentUri = MediaStore.Audio.Genres.Members.getContentUri("external", genre.id);
                list2.add(membersContentUri);
            }

            // Map every genre member to its song and fill in missing genre data
            final Iterator<Uri> iterator3 = list2.iterator();
            while (iterator3.hasNext()) {
                final Uri uri = iterator3.next();
                final Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                // A genre whose members cannot be queried is skipped, and the remaining genres are
                // still processed.
                if (cursor == null) {
                    continue;
                }
                try (Cursor members = cursor) {
                    while (members.moveToNext()) {
                        final long audioId = members.getLong(members.getColumnIndexOrThrow("audio_id"));
                        final long genreId = members.getLong(members.getColumnIndexOrThrow("genre_id"));
                        final ContentValues contentValues2 = new ContentValues();
                        contentValues2.put("audio_id", audioId);
                        contentValues2.put("genre_id", genreId);
                        // One map row per member row. The same song can therefore appear under
                        // several genres in audio_genres_map.
                        database.insert("audio_genres_map", 4, contentValues2);
                        // If genre_id is not among the genres passed in, the lookup yields null
                        // and linkGenreToSong does nothing for this song.
                        syncInstance.linkGenreToSong(database, audioId, hashMap.get(genreId));
                    }
                }
            }

            transaction.setSuccessful();
            successful = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            successful = false;
        } finally {
            transaction.end();
        }
        return successful;
    }

    /**
     * Runs the full sync in a fixed order: three cleanup passes, then new songs, albums, artists
     * and genres. It returns a map with sync_songs_size, sync_albums_size, sync_artists_size and
     * sync_genres_size. A stage whose count is missing from the map did not run to its count step.
     */
    public static final Map<String, Integer> syncMediaStore(final Context context) {
        Logger2.getInstance(context).debug("Begin Sync");

        Logger2.getInstance(context).debug("Delete songs which not exist in local");
        // Stale songs are removed before the orphan album pass, so albums that only those songs
        // used are also removed in this same run.
        VelveTecUtil.syncInstance.removeDeletedSongs(context);

        Logger2.getInstance(context).debug("Delete songs repeat in playlist");
        VelveTecUtil.syncInstance.removeDuplicatePlaylistSongs(context);

        Logger2.getInstance(context).debug("Delete albums which not exist in local");
        VelveTecUtil.syncInstance.removeOrphanAlbums(context);

        // Holds how many new items each stage found. Values are list sizes, not the number of rows
        // actually inserted.
        final HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
        try {
            final ContentResolver contentResolver = context.getContentResolver();

            Logger2.getInstance(context).debug("Begin to sync songs");
            final ArrayList<Song> list = new ArrayList<Song>();
            final List list2;
            // The class literal compared here is Song, so this first branch builds the song list.
            if (Intrinsics.areEqual(Song.class, Song.class)) {
                final List systemItems = AppUtils.getSystemSongs(syncInstance, context);
                final Iterable storedItems = r20.g(context);
                // Keys are item ids in MediaStore order. A repeated id keeps its first position
                // but takes the later item as its value.
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                // Iteration holds the list's monitor, so any other code that also synchronizes on
                // the same list cannot change it during the loop.
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Song) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        // Removing the ids returned by r20.g leaves only items with new ids.
                        // Example: MediaStore ids 1, 2, 3 and r20.g ids 2, 9 leave items 1 and 3,
                        // in that order. An id found only in r20.g, like 9, is ignored.
                        itemsById.remove(((Song) item).id);
                    }
                }
                // Copies the remaining values into a list, so later changes to the map cannot
                // affect what is inserted.
                list2 = CollectionsKt.toList(itemsById.values());
            } else if (Intrinsics.areEqual(Song.class, Album.class)) {
                final List systemItems = AppUtils.getSystemAlbums(syncInstance, context);
                final List storedItems = r20.k(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Album) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Album) item).id);
                    }
                }
                list2 = CollectionsKt.toList(itemsById.values());
            } else if (Intrinsics.areEqual(Song.class, Genre.class)) {
                final List systemItems = AppUtils.getSystemGenres(syncInstance, context);
                final List storedItems = r20.m(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Genre) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Genre) item).id);
                    }
                }
                list2 = CollectionsKt.toList(itemsById.values());
            } else if (!Intrinsics.areEqual(Song.class, Artist.class)) {
                list2 = Collections.emptyList();
            } else {
                final List systemItems = AppUtils.getSystemArtists(syncInstance, context);
                final List storedItems = r20.l(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Artist) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Artist) item).id);
                    }
                }
                list2 = CollectionsKt.toList(itemsById.values());
            }
            Log.d("VelveTecUtil", list2.toString());
            list.addAll(list2);
            hashMap.put("sync_songs_size", list.size());
            Logger2.getInstance(context).debug("Sync songs size:" + list.size());
            // The boolean result is not checked, so the count and the change notification below
            // depend only on how many new songs were found.
            insertSongs(context, list);
            if (list.size() > 0) {
                contentResolver.notifyChange(MusicProviderContract.MusicsContract.musicsUri, null);
            }


            Logger2.getInstance(context).debug("Begin to sync albums");
            final ArrayList<Album> list8 = new ArrayList<Album>();
            final List list9;
            if (Intrinsics.areEqual(Album.class, Song.class)) {
                final List systemItems = AppUtils.getSystemSongs(syncInstance, context);
                final Iterable storedItems = r20.g(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Song) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Song) item).id);
                    }
                }
                list9 = CollectionsKt.toList(itemsById.values());
            } else if (Intrinsics.areEqual(Album.class, Album.class)) {
                final List systemItems = AppUtils.getSystemAlbums(syncInstance, context);
                final List storedItems = r20.k(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Album) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Album) item).id);
                    }
                }
                list9 = CollectionsKt.toList(itemsById.values());
            } else if (Intrinsics.areEqual(Album.class, Genre.class)) {
                final List systemItems = AppUtils.getSystemGenres(syncInstance, context);
                final List storedItems = r20.m(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Genre) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Genre) item).id);
                    }
                }
                list9 = CollectionsKt.toList(itemsById.values());
            } else if (!Intrinsics.areEqual(Album.class, Artist.class)) {
                list9 = Collections.emptyList();
            } else {
                final List systemItems = AppUtils.getSystemArtists(syncInstance, context);
                final List storedItems = r20.l(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Artist) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Artist) item).id);
                    }
                }
                list9 = CollectionsKt.toList(itemsById.values());
            }
            Log.d("VelveTecUtil", list9.toString());
            list8.addAll(list9);
            hashMap.put("sync_albums_size", list8.size());
            Logger2.getInstance(context).debug("Sync albums size:" + list8.size());
            // Runs after insertSongs. An empty list makes insertAlbums return false without
            // touching the database, and no notification follows.
            insertAlbums(context, list8);
            if (list8.size() > 0) {
                contentResolver.notifyChange(MusicProviderContract.AlbumsContract.albumsUri, null);
            }


            Logger2.getInstance(context).debug("Begin to sync artists");
            final ArrayList<Artist> list10 = new ArrayList<Artist>();
            final List list11;
            if (Intrinsics.areEqual(Artist.class, Song.class)) {
                final List systemItems = AppUtils.getSystemSongs(syncInstance, context);
                final Iterable storedItems = r20.g(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Song) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Song) item).id);
                    }
                }
                list11 = CollectionsKt.toList(itemsById.values());
            } else if (Intrinsics.areEqual(Artist.class, Album.class)) {
                final List systemItems = AppUtils.getSystemAlbums(syncInstance, context);
                final List storedItems = r20.k(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Album) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Album) item).id);
                    }
                }
                list11 = CollectionsKt.toList(itemsById.values());
            } else if (Intrinsics.areEqual(Artist.class, Genre.class)) {
                final List systemItems = AppUtils.getSystemGenres(syncInstance, context);
                final List storedItems = r20.m(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Genre) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Genre) item).id);
                    }
                }
                list11 = CollectionsKt.toList(itemsById.values());
            } else if (!Intrinsics.areEqual(Artist.class, Artist.class)) {
                list11 = Collections.emptyList();
            } else {
                // The artist stage reaches this final else, since Artist matches none of the
                // earlier classes. Ids from r20.l are excluded.
                final List systemItems = AppUtils.getSystemArtists(syncInstance, context);
                final List storedItems = r20.l(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Artist) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Artist) item).id);
                    }
                }
                list11 = CollectionsKt.toList(itemsById.values());
            }
            Log.d("VelveTecUtil", list11.toString());
            list10.addAll(list11);
            hashMap.put("sync_artists_size", list10.size());
            Logger2.getInstance(context).debug("Sync artists size:" + list10.size());
            insertArtists(context, list10);
            if (list10.size() > 0) {
                contentResolver.notifyChange(MusicProviderContract.ArtistsContract.artistsUri, null);
            }


            Logger2.getInstance(context).debug("Begin to sync genres");
            final ArrayList<Genre> list12 = new ArrayList<Genre>();
            final List list13;
            if (Intrinsics.areEqual(Genre.class, Song.class)) {
                final List systemItems = AppUtils.getSystemSongs(syncInstance, context);
                final Iterable storedItems = r20.g(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Song) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Song) item).id);
                    }
                }
                list13 = CollectionsKt.toList(itemsById.values());
            } else if (Intrinsics.areEqual(Genre.class, Album.class)) {
                final List systemItems = AppUtils.getSystemAlbums(syncInstance, context);
                final List storedItems = r20.k(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Album) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Album) item).id);
                    }
                }
                list13 = CollectionsKt.toList(itemsById.values());
            } else if (Intrinsics.areEqual(Genre.class, Genre.class)) {
                // The genre stage takes this branch, with r20.m supplying the ids to exclude.
                final List systemItems = AppUtils.getSystemGenres(syncInstance, context);
                final List storedItems = r20.m(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Genre) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Genre) item).id);
                    }
                }
                list13 = CollectionsKt.toList(itemsById.values());
            } else if (!Intrinsics.areEqual(Genre.class, Artist.class)) {
                list13 = Collections.emptyList();
            } else {
                final List systemItems = AppUtils.getSystemArtists(syncInstance, context);
                final List storedItems = r20.l(context);
                final LinkedHashMap<Long, Object> itemsById = new LinkedHashMap<Long, Object>();
                synchronized (systemItems) {
                    for (final Object item : systemItems) {
                        itemsById.put(((Artist) item).id, item);
                    }
                }
                synchronized (storedItems) {
                    for (final Object item : storedItems) {
                        itemsById.remove(((Artist) item).id);
                    }
                }
                list13 = CollectionsKt.toList(itemsById.values());
            }
            Log.d("VelveTecUtil", list13.toString());
            list12.addAll(list13);
            hashMap.put("sync_genres_size", list12.size());
            Logger2.getInstance(context).debug("Sync genres size:" + list12.size());
            // Genres are inserted last, after insertSongs, so the song rows already exist when
            // linkGenreToSong tries to fill their genre columns.
            insertGenres(context, list12);
            if (list12.size() > 0) {
                contentResolver.notifyChange(MusicProviderContract.AudioGenresContract.audioGenresUri, null);
            }
        } catch (Exception ex) {
            // An exception in any stage skips all later stages. The returned map then holds only
            // the counts recorded before the failure.
            ex.printStackTrace();
        }

        Logger2.getInstance(context).debug("End Sync");
        return hashMap;
    }

    /** The distinct values of set that occur more than once in list. */
    private static List<String> findDuplicates(final List<String> list, final Set<String> set) {
        final ArrayList<String> duplicates = new ArrayList<String>();
        for (final String value : set) {
            // The cost is one full scan of list per distinct value. The result follows the set's
            // iteration order.
            if (Collections.frequency(list, value) > 1) {
                duplicates.add(value);
            }
        }
        return duplicates;
    }

    /**
     * Maps 0 to 1, 1 to 2, 2 to 3 and 3 to 4. Every other input, negative or above 3, returns 0.
     */
    public static int remapIndex(final int n) {
        if (n == 0) {
            return 1;
        }
        if (n == 1) {
            return 2;
        }
        if (n == 2) {
            return 3;
        }
        if (n != 3) {
            return 0;
        }
        return 4;
    }

    /**
     * Writes the genre id and name onto song n, but only while both genre columns are still null.
     * So a genre set by insertSongs is never overwritten, and for a song in several genres the
     * first genre linked is kept. A null genre does nothing.
     */
    public void linkGenreToSong(final Database database, final long n, final Genre genre) {
        if (genre != null) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("genre_id", genre.id);
            contentValues.put("genre", genre.name);
            // If no row matches, because the id is absent or the song already has a genre, the
            // update changes nothing and raises no error.
            database.update("musics", 4, contentValues,
                    "genre_id is null AND genre is null AND _id=?" , Long.toString(n));
        }
    }

    /**
     * Inserts every song's fields into musics within one transaction. Unlike the other insert
     * methods there is no empty-list check: an empty list commits an empty transaction and returns
     * true. Any exception makes it return false.
     */
    public static final boolean insertSongs(final Context context, final List<Song> list) {

        final Database database = DatabaseProvider.getDatabase(context);
        final DatabaseTransaction databaseTransaction = database.newTransaction();

        boolean successful = false;
        try {
            for (final Song song : list) {
                final ContentValues values = new ContentValues();
                values.put("_id", song.id);
                values.put("title", song.title);
                values.put("album_id", song.albumId);
                values.put("album", song.albumName);
                values.put("artist_id", song.artistId);
                values.put("artist", song.artistName);
                values.put("_data", song.path);
                values.put("duration", song.duration);
                values.put("_size", song.size);
                values.put("track", song.track);
                values.put("data_added", song.dateAdded);
                values.put("data_modified", song.dateModified);
                values.put("cover_url", song.cover);
                // Genre columns are set only when the song carries a genre name. Otherwise they
                // stay null, which is the state linkGenreToSong requires before it fills them from
                // MediaStore genre members.
                if(song.genre != null) {
                    values.put("genre_id", song.genreId);
                    values.put("genre", song.genre);
                }
                database.insert("musics", 4, values);
            }
            databaseTransaction.setSuccessful();
            successful = true;
        }
        catch (Exception ex) {
                ex.printStackTrace();
                // The failure is reported twice: printStackTrace writes it to standard error, and
                // the full stack trace is also sent to Logcat under the VelveTecUtil tag.
                Log.d("VelveTecUtil", "insertMusics() Exception :" + Log.getStackTraceString(ex));
        }
        finally {
            databaseTransaction.end();
        }
        return successful;
    }

}
