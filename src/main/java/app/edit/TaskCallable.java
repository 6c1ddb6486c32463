/*
 * Runs one of five background jobs, chosen by kind, against target, whose type has to match that
 * kind. Kind 0 saves an edited album in a database transaction, moving its songs to another album
 * or artist when the name or artist changed. Kind 1 saves an edited song. Kind 2 lists the file
 * paths of a directory's songs, and kind 3 returns a playlist manager's selected songs. Any other
 * kind treats target as a song list and finds the playing song's position. The result type depends
 * on the kind: Boolean, a list of paths, whatever collectSelectedSongs returns, or an Integer.
 */
package app.edit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import app.data.DataUtils;
import storage.Database;
import app.playback.SessionState;
import app.directory.DirectoryFragment;
import playlistmanager.PlaylistManagerFragment;
import app.database.provider.DatabaseProvider;
import app.analytics.Query;
import app.analytics.QueryBuilder;
import app.queue.QueueFragment;
import app.db.CursorSource;
import app.music.store.MusicStore;
import kotlin.text.StringsKt;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    /**
     * Selects the branch in call: 0 album save, 1 song save, 2 directory paths, 3 playlist
     * selection, any other value queue position.
     */
    public final int kind;
    /**
     * Cast in call to EditAlbumFragment, EditSongFragment, DirectoryFragment,
     * PlaylistManagerFragment or List according to kind; a mismatch throws ClassCastException.
     */
    public final Object target;

    public TaskCallable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean z;
        switch (this.kind) {
            case 0:
                EditAlbumFragment editAlbumFragment = (EditAlbumFragment) this.target;
                int i = EditAlbumFragment.FLAG_NONE2;
                Intrinsics.checkNotNullParameter(editAlbumFragment, "this$0");
                z = false;
                Album album = editAlbumFragment.editedAlbum;
                // With no edited album, nothing is written and FALSE is returned.
                if (album != null) {
                    Context context = editAlbumFragment.requireContext();
                    Database database = DatabaseProvider.getDatabase(context);
                    // Empty or null name and artist become "<unknown>", so the comparison and
                    // lookups below never work on a blank value.
                    if (TextUtils.isEmpty(album.name)) {
                        album.name = "<unknown>";
                    }
                    if (TextUtils.isEmpty(album.artistName)) {
                        album.artistName = "<unknown>";
                    }
                    Database.Transaction transaction = database.newTransaction();
                    Intrinsics.checkNotNullExpressionValue(transaction, "db.newTransaction()");
                    try {
                        QueryBuilder queryBuilder = new QueryBuilder("albums");
                        Long[] ids = {album.id};
                        queryBuilder.selection = "_id=? ";
                        queryBuilder.selectionArgs = ids;
                        Query query = queryBuilder.create();
                        Cursor cursor = ((CursorSource) database.getReadableDatabase()).query(query);
                        boolean nameChanged;
                        boolean artistChanged;
                        // If no stored row has this id, both flags stay false and only the cover
                        // path runs.
                        if (cursor.moveToNext()) {
                            Album storedAlbum = DataUtils.cursorToAlbum(cursor, false);
                            nameChanged = !Intrinsics.areEqual(album.name, storedAlbum.name);
                            artistChanged = !Intrinsics.areEqual(album.artistName, storedAlbum.artistName);
                        } else {
                            artistChanged = false;
                            nameChanged = false;
                        }
                        cursor.close();
                        if (!nameChanged && !artistChanged) {
                            // Only the cover may have changed.
                            ContentValues contentValues = new ContentValues();
                            if (!TextUtils.isEmpty(album.cover)) {
                                String str = album.cover;
                                Intrinsics.checkNotNullExpressionValue(str, "album.cover");
                                if (!StringsKt.startsWith(str, "content://", false)) {
                                    contentValues.put("modified_album_art", album.cover);
                                }
                            }
                            database.update("albums", 5, contentValues, "_id=?", String.valueOf(album.id));
                            ContentValues contentValues2 = new ContentValues();
                            // data_modified is in seconds: 5,250 ms gives 5. Only songs matching
                            // both the album id and its current artist id are touched.
                            contentValues2.put("data_modified", Long.valueOf(System.currentTimeMillis() / 1000));
                            database.update("musics", 5, contentValues2, "album_id=? AND artist_id=?", String.valueOf(album.id), String.valueOf(album.artistId));
                        } else {
                            String str2 = album.name;
                            Intrinsics.checkNotNullExpressionValue(str2, "album.name");
                            String str3 = album.artistName;
                            Intrinsics.checkNotNullExpressionValue(str3, "album.artistName");
                            // Looks up an album row for the new name and artist, to decide whether
                            // to merge into it or rename this one.
                            Cursor albumCursor = MusicStore.queryAlbum(context, str2, str3);
                            try {
                            // Merge path: the edited album's own row is left as is, and its songs
                            // are moved to the found album's id and artist.
                            if (albumCursor != null && albumCursor.moveToNext()) {
                                // An album with the new name and artist exists: move the songs into it.
                                long albumId = albumCursor.getLong(albumCursor.getColumnIndexOrThrow("_id"));
                                long albumArtistId = albumCursor.getLong(albumCursor.getColumnIndexOrThrow("artist_id"));
                                if (!TextUtils.isEmpty(album.cover)) {
                                    String str4 = album.cover;
                                    Intrinsics.checkNotNullExpressionValue(str4, "album.cover");
                                    if (!StringsKt.startsWith(str4, "content://", false)) {
                                        ContentValues contentValues3 = new ContentValues();
                                        contentValues3.put("modified_album_art", album.cover);
                                        database.update("albums", 5, contentValues3, "_id=?", String.valueOf(albumId));
                                    }
                                }
                                ContentValues contentValues4 = new ContentValues();
                                contentValues4.put("album", album.name);
                                contentValues4.put("album_id", Long.valueOf(albumId));
                                contentValues4.put("artist_id", Long.valueOf(albumArtistId));
                                contentValues4.put("artist", album.artistName);
                                contentValues4.put("data_modified", Long.valueOf(System.currentTimeMillis() / 1000));
                                // Songs are selected by the old album id and old artist id, since
                                // album.id and album.artistId are not changed by this method.
                                database.update("musics", 5, contentValues4, "album_id=? AND artist_id=?", String.valueOf(album.id), String.valueOf(album.artistId));
                            } else {
                                ContentValues contentValues5 = new ContentValues();
                                contentValues5.put("album", album.name);
                                if (!TextUtils.isEmpty(album.cover)) {
                                    String str5 = album.cover;
                                    Intrinsics.checkNotNullExpressionValue(str5, "album.cover");
                                    if (!StringsKt.startsWith(str5, "content://", false)) {
                                        contentValues5.put("modified_album_art", album.cover);
                                    }
                                }
                                database.update("albums", 5, contentValues5, "_id=?", String.valueOf(album.id));
                                ContentValues contentValues6 = new ContentValues();
                                contentValues6.put("album", album.name);
                                // Unlike the other song updates, this one selects by album_id
                                // alone, so every song of the album gets the new name whatever its
                                // artist.
                                database.update("musics", 5, contentValues6, "album_id=?", String.valueOf(album.id));
                                String str6 = album.artistName;
                                Intrinsics.checkNotNullExpressionValue(str6, "album.artistName");
                                Cursor artistCursor = MusicStore.queryArtist(context, str6);
                                try {
                                // An artist with the new name exists, so the album and its songs
                                // are pointed at that artist's id.
                                if (artistCursor != null && artistCursor.moveToNext()) {
                                    long existingArtistId = artistCursor.getLong(artistCursor.getColumnIndexOrThrow("_id"));
                                    ContentValues contentValues7 = new ContentValues();
                                    contentValues7.put("artist_id", Long.valueOf(existingArtistId));
                                    contentValues7.put("artist", album.artistName);
                                    database.update("albums", 5, contentValues7, "_id=?", String.valueOf(album.id));
                                    ContentValues contentValues8 = new ContentValues();
                                    contentValues8.put("artist_id", Long.valueOf(existingArtistId));
                                    contentValues8.put("artist", album.artistName);
                                    contentValues8.put("data_modified", Long.valueOf(System.currentTimeMillis() / 1000));
                                    database.update("musics", 5, contentValues8, "album_id=? AND artist_id=?", String.valueOf(album.id), String.valueOf(album.artistId));
                                } else {
                                    // No artist with the new name: create one, reusing the old artist's cover.
                                    Artist artist = new Artist();
                                    artist.name = album.artistName;
                                    long oldArtistId = album.artistId;
                                    String artistCover = null;
                                    try {
                                        // A failure reading the old artist's art is printed and
                                        // ignored, leaving the new artist's cover null.
                                        Database artistDatabase = DatabaseProvider.getDatabase(context);
                                        QueryBuilder queryBuilder2 = new QueryBuilder("artists");
                                        String[] strArr = {String.valueOf(oldArtistId)};
                                        queryBuilder2.selection = "_id=?";
                                        queryBuilder2.selectionArgs = strArr;
                                        Query query2 = queryBuilder2.create();
                                        Cursor coverCursor = ((CursorSource) artistDatabase.getReadableDatabase()).query(query2);
                                        if (coverCursor != null) {
                                            try {
                                                artistCover = coverCursor.moveToFirst() ? coverCursor.getString(coverCursor.getColumnIndexOrThrow("artist_art")) : null;
                                            } catch (Throwable th) {
                                                // closeFinally closes the cursor whether or not
                                                // reading it threw; the throwable is then passed on
                                                // to the catch below.
                                                kotlin.io.CloseableKt.closeFinally(coverCursor, th);
                                                throw th;
                                            }
                                            kotlin.io.CloseableKt.closeFinally(coverCursor, null);
                                        }
                                    } catch (Exception e5) {
                                        e5.printStackTrace();
                                    }
                                    artist.cover = artistCover;
                                    long newArtistId = MusicStore.insertArtist(context, artist);
                                    // A result of -1 is treated as failure. The thrown Exception
                                    // reaches the outer catch, so the result is false and the
                                    // transaction is not marked successful.
                                    if (newArtistId == -1) {
                                        throw new Exception("创建歌手失败");
                                    }
                                    ContentValues contentValues9 = new ContentValues();
                                    contentValues9.put("artist_id", Long.valueOf(newArtistId));
                                    contentValues9.put("artist", album.artistName);
                                    database.update("albums", 5, contentValues9, "_id=?", String.valueOf(album.id));
                                    ContentValues contentValues10 = new ContentValues();
                                    contentValues10.put("artist_id", Long.valueOf(newArtistId));
                                    contentValues10.put("artist", album.artistName);
                                    contentValues10.put("data_modified", Long.valueOf(System.currentTimeMillis() / 1000));
                                    // Selects by the old artist id, which is still in
                                    // album.artistId.
                                    database.update("musics", 5, contentValues10, "album_id=? AND artist_id=?", String.valueOf(album.id), String.valueOf(album.artistId));
                                }
                                } finally {
                                if (artistCursor != null) {
                                    artistCursor.close();
                                }
                                }
                            }
                            } finally {
                            if (albumCursor != null) {
                                albumCursor.close();
                            }
                            }
                        }
                        // Set only after every query and update has run; an exception from any of
                        // them leaves the result false.
                        z = true;
                        ((Database.DatabaseTransaction) transaction).markSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        ((Database.DatabaseTransaction) transaction).end();
                    }
                }
                return Boolean.valueOf(z);
            case 1:
                EditSongFragment editSongFragment = (EditSongFragment) this.target;
                int i2 = EditSongFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(editSongFragment, "this$0");
                Song song = editSongFragment.editedSong;
                // FALSE when there is no edited song; otherwise the Boolean returned by
                // MusicStore.updateSong.
                return song != null ? Boolean.valueOf(MusicStore.updateSong(editSongFragment.requireContext(), song)) : Boolean.FALSE;
            case 2:
                DirectoryFragment directoryFragment = (DirectoryFragment) this.target;
                int i3 = DirectoryFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(directoryFragment, "this$0");
                Iterable songs = directoryFragment.collectSongs();
                // collectionSizeOrDefault gives the collection's size as the starting capacity, or
                // 10 when songs is not a Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(songs, 10));
                Iterator iterator = songs.iterator();
                while (iterator.hasNext()) {
                    // Paths come out in the same order as collectSongs returns the songs.
                    arrayList.add(((Song) iterator.next()).path);
                }
                return arrayList;
            case 3:
                PlaylistManagerFragment playlistManagerFragment = (PlaylistManagerFragment) this.target;
                int i4 = PlaylistManagerFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(playlistManagerFragment, "this$0");
                return playlistManagerFragment.collectSelectedSongs();
            default:
                List list = (List) this.target;
                int i5 = QueueFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(list, "$songs");
                // Position of the song matching SessionState.sessionId, or -1.
                Iterator songIterator = list.iterator();
                int index = 0;
                while (true) {
                    if (songIterator.hasNext()) {
                        if (((Song) songIterator.next()).id == SessionState.sessionId) {
                            break;
                        } else {
                            index++;
                        }
                    } else {
                        index = -1;
                        break;
                    }
                }
                return Integer.valueOf(index);
        }
    }
}
