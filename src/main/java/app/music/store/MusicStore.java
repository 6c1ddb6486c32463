/*
 * Reads and writes the music library's database tables and opens a rate-us dialog. saveSong stores
 * a song's edited tags, then re-links the song to album, artist and genre rows. It creates any of
 * those rows that are missing through insertAlbum, insertArtist and insertGenre; insertAlbum
 * itself calls insertArtist. Each write method takes a transaction from db.newTransaction() and
 * ends it in a finally block, marking it successful only after every step has run. insertAlbum and
 * insertArtist report failure with -1 and saveSong with false, while insertGenre lets its
 * exceptions reach the caller.
 */
package app.music.store;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.appcompat.widget.StarCheckView;
import androidx.preference.m_2;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.r20;

import app.data.DataUtils;
import storage.Database;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.Song;


import java.util.ArrayList;
import java.util.Locale;

import musicplayer.mp3player.playmusic.R;

import app.database.provider.DatabaseProvider;
import rate.RateCancelListener;
import rate.RateClickListener;
import rate.RateDialogBuilder;
import rate.RateDialogController;
import rate.RateDismissListener;
import rateoptions.RateDialogOptions;
import rating.StarRatingAnimator;
import app.db.CursorSource;
import app.analytics.Query;
import app.analytics.QueryBuilder;

/**
 * Holds no state of its own, and every member method is static; the data methods reach the tables
 * through the database that DatabaseProvider returns for the given context.
 */
public final class MusicStore {
    /**
     * Passed as the first argument by the one-argument showRateDialog overload.
     */
    public static final MusicStore INSTANCE = new MusicStore();
    public static final MusicStore DEFAULT_INSTANCE = new MusicStore();

    /**
     * Returns the _id and artist_id of every albums row whose album and artist both equal the
     * arguments. The values are bound through ? placeholders, so quotes in a name need no
     * escaping. The caller owns the returned cursor and must close it.
     */
    public static final Cursor queryAlbumIds(Context context, String album, String artist) {
        QueryBuilder queryBuilder = new QueryBuilder("albums");
        queryBuilder.columns = new String[]{"_id", "artist_id"};
        String[] selectionArgs = {album, artist};
        queryBuilder.selection = "album=? AND artist=?";
        queryBuilder.selectionArgs = selectionArgs;
        Query query = queryBuilder.build();
        Database db = DatabaseProvider.getDatabase(context);
        CursorSource cursorSource = (CursorSource) db.getReadableDatabase();
        return cursorSource.query(query);
    }

    /**
     * Returns the _id of every artists row whose name equals artist exactly; the caller must close
     * the cursor.
     */
    public static final Cursor queryArtistIds(Context context, String artist) {
        QueryBuilder queryBuilder = new QueryBuilder("artists");
        queryBuilder.columns = new String[]{"_id"};
        String[] selectionArgs = {artist};
        queryBuilder.selection = "artist=?";
        queryBuilder.selectionArgs = selectionArgs;
        Query query = queryBuilder.build();
        Database db = DatabaseProvider.getDatabase(context);
        CursorSource cursorSource = (CursorSource) db.getReadableDatabase();
        return cursorSource.query(query);
    }

    /**
     * Builds the rating dialog, its star list and its cancel, click and dismiss listeners; any
     * exception along the way is printed and swallowed, so the caller never sees a failure. The
     * mask works like this: the overload below passes 6, and 6 & 4 = 4, so showRateReminder
     * becomes false whatever reminder holds.
     */
    public static void showRateDialog(MusicStore musicStore, Context context, boolean option, boolean reminder, int mask) {
        // Bit 4 of the mask means the reminder argument was left at its default
        boolean showRateReminder = (mask & 4) != 0 ? false : reminder;
        Intrinsics.checkNotNullParameter(context, "context");

        RateDialogBuilder rateDialogBuilder = new RateDialogBuilder(context, false, true);
        String string = context.getString(R.string.enhancer_thanks_rate_us, context.getString(R.string.app_name));
        rateDialogBuilder.options.title = string;
        // Because customTitle is set to true here, the later branch that checks for excluded
        // locales is not taken in this method, and skipDialog ends up false.
        rateDialogBuilder.options.customTitle = true;

        // The controller receives the reminder flag and is shared by the dialog and all three
        // listeners.
        RateController rateController = new RateController(context, showRateReminder);

        RateDialogController rateDialogController = new RateDialogController();
        RateDialogOptions options = rateDialogBuilder.options;

        try {
            boolean skipDialog = true;
            // When the title is not custom, the dialog is skipped if either the default locale or
            // the configuration locale is excluded; a null configuration counts as not excluded.
            if (!options.customTitle) {
                if (!rateDialogController.isExcludedLocale(Locale.getDefault())) {
                    Configuration configuration = context.getResources().getConfiguration();
                    if (configuration == null || !rateDialogController.isExcludedLocale(configuration.locale)) {
                        skipDialog = false;
                    }
                }
            } else {
                skipDialog = false;
            }
            if (!skipDialog) {
                // The star list goes to the animator before any stars are added. The stars are
                // read from the controller's fields only after createDialog has returned.
                ArrayList<StarCheckView> arrayList = new ArrayList<>();
                rateDialogController.starAnimator = new StarRatingAnimator(arrayList);
                rateDialogController.dialog = rateDialogController.createDialog(context, options, rateDialogController.starAnimator, rateController);
                rateDialogController.dialog.setCanceledOnTouchOutside(false);
                StarCheckView lastStar;
                // With starsFirst set and lockStars clear, the stars run from five down to one;
                // otherwise they run from one up to five. In both cases the final star is appended
                // after the branch.
                if (options.starsFirst && !options.lockStars) {
                    arrayList.add(rateDialogController.star5);
                    arrayList.add(rateDialogController.star4);
                    arrayList.add(rateDialogController.star3);
                    arrayList.add(rateDialogController.star2);
                    lastStar = rateDialogController.star1;
                } else {
                    arrayList.add(rateDialogController.star1);
                    arrayList.add(rateDialogController.star2);
                    arrayList.add(rateDialogController.star3);
                    arrayList.add(rateDialogController.star4);
                    lastStar = rateDialogController.star5;
                }
                arrayList.add(lastStar);
                rateDialogController.dialog.setOnCancelListener(new RateCancelListener(rateDialogController, rateController));
                rateDialogController.confirmButton.setOnClickListener(new RateClickListener(rateDialogController, context, options, rateController));
                rateDialogController.dialog.setOnDismissListener(new RateDismissListener(rateDialogController, rateController));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for an empty title, and also when any later step throws. In both cases the
     * transaction ends without being marked successful, so none of this method's writes are
     * committed as a whole. Blank album, artist and genre names are overwritten with "<unknown>"
     * on the caller's Song object itself.
     */
    public static final boolean saveSong(Context context, Song song) {
        boolean saved = false;
        Database db = DatabaseProvider.getDatabase(context);

        Database.DatabaseTransaction2 transaction = db.newTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "db.newTransaction()");
        try {
            try {
                if (TextUtils.isEmpty(song.title)) {
                    return false;
                }
                if (TextUtils.isEmpty(song.albumName)) {
                    song.albumName = "<unknown>";
                }
                if (TextUtils.isEmpty(song.artistName)) {
                    song.artistName = "<unknown>";
                }
                if (TextUtils.isEmpty(song.genre)) {
                    song.genre = "<unknown>";
                }
                // 获取原歌曲
                QueryBuilder queryBuilder = new QueryBuilder("musics");
                // Only the song with this _id is read, to find out which of album, artist and
                // genre the edit has changed.
                Long[] selectionArgs = {song.id};
                queryBuilder.selection = "_id=? ";
                queryBuilder.selectionArgs = selectionArgs;
                Query query = queryBuilder.build();
                CursorSource cursorSource = (CursorSource) db.getReadableDatabase();
                Cursor cursor = cursorSource.query(query);
                boolean albumChanged = false;
                boolean artistChanged = false;
                boolean genreChanged = false;
                // If no stored row matches, all three change flags stay false, so only the title,
                // cover, track and timestamp update below runs.
                if (cursor.moveToNext()) {
                    // 原歌曲
                    Song originalSong = DataUtils.cursorToSong(cursor, false);
                    albumChanged = !Intrinsics.areEqual(song.albumName, originalSong.albumName);
                    artistChanged = !Intrinsics.areEqual(song.artistName, originalSong.artistName);
                    genreChanged = !Intrinsics.areEqual(song.genre, originalSong.genre);
                }
                cursor.close();
                ContentValues values = new ContentValues(4);
                values.put("title", song.title);
                values.put("cover_url", song.cover);
                values.put("track", Integer.valueOf(song.track));
                // The timestamp is stored in whole seconds; for example, 1700000000123 ms becomes
                // 1700000000.
                values.put("data_modified", Long.valueOf(System.currentTimeMillis() / 1000));
                db.update("musics", 5, values, "_id=?", String.valueOf(song.id));
                // A change to either album or artist means re-linking, because albums are matched
                // on the pair; for example, the same album name under a new artist needs a
                // different album row.
                if (albumChanged || artistChanged) {
                    queryBuilder = new QueryBuilder("albums");
                    queryBuilder.columns = new String[]{"_id", "artist_id"};
                    String[] selectionArgs2 = {song.albumName, song.artistName};
                    queryBuilder.selection = "album=? AND artist=?";
                    queryBuilder.selectionArgs = selectionArgs2;
                    query = queryBuilder.build();
                    cursorSource = (CursorSource) db.getReadableDatabase();
                    cursor = cursorSource.query(query);
                    try {
                        // Only the first matching row is used; its ids and the song's names are
                        // copied into the musics row.
                        if (cursor.moveToFirst()) {
                            values = new ContentValues(4);
                            long albumId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                            long artistId = cursor.getLong(cursor.getColumnIndexOrThrow("artist_id"));
                            values.put("album_id", Long.valueOf(albumId));
                            values.put("album", song.albumName);
                            values.put("artist_id", Long.valueOf(artistId));
                            values.put("artist", song.artistName);
                            db.update("musics", 5, values, "_id=?", String.valueOf(song.id));
                        } else {
                            // The new album starts from the song's old album and artist ids.
                            // insertAlbum replaces album.artistId with the resolved artist id, so
                            // the artist_id written below is that resolved value.
                            Album album = new Album();
                            album.id = song.albumId;
                            album.name = song.albumName;
                            album.artistId = song.artistId;
                            album.artistName = song.artistName;
                            long insertAlbum = insertAlbum(context, album);
                            // insertAlbum returns -1 when it fails. Throwing here reaches the
                            // outer catch, so saved stays false and the transaction is not marked
                            // successful.
                            if (insertAlbum == -1L) {
                                throw new Exception("创建专辑失败");
                            }
                            values = new ContentValues(4);
                            values.put("album_id", Long.valueOf(insertAlbum));
                            values.put("album", album.name);
                            values.put("artist_id", Long.valueOf(album.artistId));
                            values.put("artist", album.artistName);
                            db.update("musics", 5, values, "_id=?", String.valueOf(song.id));
                        }
                    } catch (Throwable th) {
                        // closeFinally closes the cursor and attaches any error from close to th
                        // as a suppressed exception, so the original error is the one rethrown.
                        kotlin.io.CloseableKt.closeFinally(cursor, th);
                        throw th;
                    }
                    kotlin.io.CloseableKt.closeFinally(cursor, null);
                }
                // Genres are matched by name alone. An existing row is linked as it is; otherwise
                // a new row is created.
                if (genreChanged) {
                    queryBuilder = new QueryBuilder("audio_genres");
                    queryBuilder.columns = new String[]{"_id"};
                    String[] selectionArgs3 = {song.genre};
                    queryBuilder.selection = "name=?";
                    queryBuilder.selectionArgs = selectionArgs3;
                    query = queryBuilder.build();
                    cursorSource = (CursorSource) db.getReadableDatabase();
                    cursor = cursorSource.query(query);
                    try {
                        if (cursor.moveToFirst()) {
                            long genreRowId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                            values = new ContentValues(4);
                            values.put("genre_id", Long.valueOf(genreRowId));
                            values.put("genre", song.genre);
                            db.update("musics", 5, values, "_id=?", String.valueOf(song.id));
                        } else {
                            Genre genre = new Genre();
                            genre.name = song.genre;
                            long genreId = song.genreId;
                            String str = null;
                            // Reuse the cover of the song's previous genre, if it still exists
                            try {
                                Database database1 = DatabaseProvider.getDatabase(context);
                                QueryBuilder queryBuilder1 = new QueryBuilder("audio_genres");
                                String[] selectionArgs4 = {String.valueOf(genreId)};
                                queryBuilder1.selection = "_id=?";
                                queryBuilder1.selectionArgs = selectionArgs4;
                                Query genreQuery = queryBuilder1.build();
                                CursorSource cursorSource1 = (CursorSource) database1.getReadableDatabase();
                                Cursor genreCursor = cursorSource1.query(genreQuery);
                                if (genreCursor != null) {
                                    try {
                                        str = genreCursor.moveToFirst()
                                                ? genreCursor.getString(genreCursor.getColumnIndexOrThrow("genre_cover"))
                                                : null;
                                    } catch (Throwable th) {
                                        kotlin.io.CloseableKt.closeFinally(genreCursor, th);
                                        throw th;
                                    }
                                    kotlin.io.CloseableKt.closeFinally(genreCursor, null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            genre.cover = str;
                            // insertGenre has no catch of its own, so an exception it throws
                            // reaches saveSong's outer catch in the same way as the -1 check
                            // below.
                            long insertGenre = insertGenre(context, genre);
                            if (insertGenre == -1L) {
                                throw new Exception("创建曲风失败");
                            }
                            values = new ContentValues(4);
                            values.put("genre_id", Long.valueOf(insertGenre));
                            values.put("genre", song.genre);
                            db.update("musics", 5, values, "_id=?", String.valueOf(song.id));
                        }
                    } catch (Throwable th) {
                        kotlin.io.CloseableKt.closeFinally(cursor, th);
                        throw th;
                    }
                    kotlin.io.CloseableKt.closeFinally(cursor, null);
                }
                // This point is reached only when every step above has finished without throwing.
                saved = true;
                transaction.markSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return saved;
        } finally {
            transaction.end();
        }
    }

    /**
     * Creates an albums row under the id returned by m_2.o() and returns that id, or -1 if any
     * step throws. On success it also sets album.artistId, which saveSong relies on.
     */
    public static final long insertAlbum(Context context, Album album) {
        long insertedId = -1L;
        Database db = DatabaseProvider.getDatabase(context);
        Database.DatabaseTransaction2 transaction = db.newTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "db.newTransaction()");

        try {
            try {
                // The row found for the album's current id supplies the cover stored as
                // modified_album_art. An exception here, or when its cover is read, leaves the
                // result at -1.
                Album storedAlbum = r20.c(context, album.id);
                String artistName = album.artistName;
                Intrinsics.checkNotNullExpressionValue(artistName, "album.artistName");
                // 查找数据库是否已经存在相同 artistName，如果存在则直接使用旧 id
                long artistId = r20.j(context, artistName);
                // A result of -1 means no artist was found by this name, so a new artist is
                // created. Its cover is looked up from the album's previous artist id before
                // album.artistId is overwritten.
                if (artistId == -1L) {
                    Artist artist = new Artist();
                    artist.name = album.artistName;
                    artist.cover = r20.i(context, album.artistId);
                    long newArtistId = insertArtist(context, artist);
                    // A failed insertArtist is turned into an exception, so the album is not
                    // inserted with an artist id of -1.
                    if (newArtistId == -1L) {
                        throw new Exception("创建歌手失败");
                    }
                    artistId = newArtistId;
                }
                album.artistId = artistId;
                long newId = m_2.o();
                ContentValues values = new ContentValues();
                values.put("_id", Long.valueOf(newId));
                values.put("album", album.name);
                values.put("modified_album_art", storedAlbum.cover);
                values.put("artist_id", Long.valueOf(album.artistId));
                values.put("artist", album.artistName);
                db.insert("albums", 5, values);
                // The id is recorded only after insert returns, so an exception thrown by insert
                // still leaves -1 as the result.
                insertedId = newId;
                transaction.markSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return insertedId;
        } finally {
            transaction.end();
        }
    }

    /**
     * Inserts an artists row with a new id from m_2.o() and the artist's name and cover. Returns
     * that id, or -1 if anything throws, in which case the transaction is not marked successful.
     */
    public static final long insertArtist(Context context, Artist artist) {
        long insertedId = -1L;
        Database db = DatabaseProvider.getDatabase(context);
        Database.DatabaseTransaction2 transaction = db.newTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "db.newTransaction()");

        try {
            try {
                long newId = m_2.o();
                ContentValues values = new ContentValues(3);
                values.put("_id", Long.valueOf(newId));
                values.put("artist", artist.name);
                values.put("artist_art", artist.cover);
                db.insert("artists", 5, values);
                insertedId = newId;
                transaction.markSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return insertedId;
        } finally {
            transaction.end();
        }
    }

    /**
     * Unlike insertAlbum and insertArtist, any exception here propagates to the caller after the
     * finally block ends the transaction. On success the new id is returned.
     */
    public static final long insertGenre(Context context, Genre genre) {
        Database db = DatabaseProvider.getDatabase(context);
        Database.DatabaseTransaction2 transaction = db.newTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "if (exclusive) newTransa…NonExclusiveTransaction()");
        try {
            long insertedId = m_2.o();
            ContentValues values = new ContentValues(3);
            values.put("_id", Long.valueOf(insertedId));
            values.put("name", genre.name);
            values.put("genre_cover", genre.cover);
            db.insert("audio_genres", 5, values);
            transaction.markSuccessful();
            return insertedId;
        } finally {
            transaction.end();
        }
    }

    /** The rate dialog with every option left at its default, as the settings screen opens it. */
    public static void showRateDialog(Context context) {
        showRateDialog(INSTANCE, context, false, false, 6);
    }

    /** Tag editing calls the lookups and the save under these names. */
    public static Cursor queryAlbum(Context context, String album, String artist) {
        return queryAlbumIds(context, album, artist);
    }

    /**
     * The same lookup as queryArtistIds, under the name that tag editing uses.
     */
    public static Cursor queryArtist(Context context, String artist) {
        return queryArtistIds(context, artist);
    }

    /**
     * The same as saveSong, including its side effect of filling blank names with "<unknown>" on
     * the passed song.
     */
    public static boolean updateSong(Context context, Song song) {
        return saveSong(context, song);
    }

    /**
     * Maps indexes 0 to 6 onto 1 to 7, and any other value onto 0; for example, 3 gives 4, while 7
     * and -1 both give 0.
     */
    public static int toOneBased(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }
}
