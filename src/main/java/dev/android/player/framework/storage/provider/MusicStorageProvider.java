/*
 * Exposes the app's music SQLite tables (recent plays, playback queue, play counts,
 * include/exclude rules, musics, albums, playlists) through URIs that a static UriMatcher turns
 * into integer codes. Each CRUD method switches on that code, builds a SupportSQLiteQuery and runs
 * it against the Database obtained in onCreate. Writes notify the content resolver unless the
 * current thread is inside applyBatch, which wraps every operation in one transaction and sends a
 * single notification at the end. Play count queries first prune and refresh PlayCountStore once
 * under a lock on the store, and openAssetFile turns a music row's _data path into a file
 * descriptor.
 */
package dev.android.player.framework.storage.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import storage.Database;

import database.MusicProviderContract;
import database.PlayCountStore;

import app.database.provider.DatabaseProvider;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;


import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class MusicStorageProvider extends ContentProvider {

    /**
     * Maps paths under the authority to the codes below; a "#" segment matches digits only, and
     * anything unregistered yields NO_MATCH, which each method treats as its default case.
     */
    public static final UriMatcher uriMatcher;

    /**
     * Codes are grouped by table, and an item URI (path plus numeric id) uses its collection code
     * plus one.
     */
    private static final int RECENT = 100;
    private static final int RECENT_ITEM = 101;
    private static final int SEARCH = 200;
    private static final int PLAYBACK_QUEUE = 300;
    private static final int SONG_PLAY_COUNT = 500;
    private static final int SONG_PLAY_COUNT_ITEM = 501;
    private static final int INCEXC = 601;
    private static final int INCEXC_ITEM = 602;
    private static final int MUSIC = 701;
    private static final int MUSIC_ITEM = 702;
    private static final int ALBUM = 801;
    private static final int PLAYLIST = 901;
    private static final int PLAYLIST_MUSIC = 1000;

    /**
     * Set only in onCreate; every query and write goes through it, so no other method can run
     * before onCreate.
     */
    public Database database;

    static {

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("musicplayer.mp3player.playmusic.data", "recent", RECENT);
        uriMatcher.addURI("musicplayer.mp3player.playmusic.data", "recent/#", RECENT_ITEM);
        uriMatcher.addURI("musicplayer.mp3player.playmusic.data", "searchhistory", SEARCH);
        uriMatcher.addURI("musicplayer.mp3player.playmusic.data", "playbackqueue", PLAYBACK_QUEUE);
        uriMatcher.addURI("musicplayer.mp3player.playmusic.data", "songplaycount", SONG_PLAY_COUNT);
        uriMatcher.addURI("musicplayer.mp3player.playmusic.data", "songplaycount/#", SONG_PLAY_COUNT_ITEM);
        uriMatcher.addURI("musicplayer.mp3player.playmusic.data", "incexc", INCEXC);
        uriMatcher.addURI("musicplayer.mp3player.playmusic.data", "incexc/#", INCEXC_ITEM);
        uriMatcher.addURI("musicplayer.mp3player.playmusic.data", "musics", MUSIC);
        uriMatcher.addURI("musicplayer.mp3player.playmusic.data", "musics/#", MUSIC_ITEM);
        uriMatcher.addURI("musicplayer.mp3player.playmusic.data", "albums", ALBUM);
        uriMatcher.addURI("musicplayer.mp3player.playmusic.data", "playlist", PLAYLIST);
        uriMatcher.addURI("musicplayer.mp3player.playmusic.data", "playlist_music", PLAYLIST_MUSIC);

    }

    @Override
    public boolean onCreate() {

        database = DatabaseProvider.getDatabase(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {

        // Only collection URIs get a MIME type; item URIs such as recent/5 and unmatched URIs
        // return null.
        switch (uriMatcher.match(uri)) {

            case RECENT:
                return "vnd.android.cursor.dir/vnd.musicplayer.recent";
            case SEARCH:
                return "vnd.android.cursor.dir/vnd.musicplayer.search_history";
            case PLAYBACK_QUEUE:
                return "vnd.android.cursor.dir/vnd.musicplayer.playback_queue";
            case SONG_PLAY_COUNT:
                return "vnd.android.cursor.dir/vnd.musicplayer.song_play_count";
            case INCEXC:
                return "vnd.android.cursor.dir/vnd.musicplayer.include_exclude";
            case MUSIC:
                return "vnd.android.cursor.dir/vnd.musicplayer.music";
        }
        return null;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Every matched case returns its own cursor; an unmatched URI falls through and returns
        // null rather than throwing as insert and delete do.
        SupportSQLiteQueryBuilder builder = null;
        switch (uriMatcher.match(uri)) {

            case RECENT:

                // The caller's projection, selection and sortOrder are ignored here: all columns
                // come back, newest play first, and limit(null) applies no limit.
                builder = SupportSQLiteQueryBuilder.builder("recent");
                builder.orderBy("timeplayed DESC");
                builder.limit(null);
                SupportSQLiteQuery recentQuery = builder.create();
                return database.getReadable().query(recentQuery);
            case PLAYBACK_QUEUE:

                // No columns are set, so all columns are returned; distinct drops duplicate rows
                // from the caller's selection.
                builder = SupportSQLiteQueryBuilder.builder("playbackqueue");
                builder.selection(selection, selectionArgs);
                builder.orderBy(sortOrder);
                builder.distinct();
                SupportSQLiteQuery queueQuery = builder.create();
                return database.getReadable().query(queueQuery);
            case INCEXC:

                builder = SupportSQLiteQueryBuilder.builder("incexc");
                builder.columns(projection);
                builder.selection(selection, selectionArgs);
                builder.orderBy(sortOrder);
                SupportSQLiteQuery query = builder.create();
                return database.getReadable().query(query);
            case SONG_PLAY_COUNT:

                // A limit of 0 means unlimited. For example "?limit=25" yields LIMIT 25, while
                // "?limit=abc" is logged and stays 0, and "?limit=-5" parses but is mapped to no
                // limit below.
                int limit = 0;
                try {

                    String limitParam = uri.getQueryParameter("limit");
                    if (limitParam != null) {

                        limit = Integer.parseInt(limitParam);
                    }
                } catch (NumberFormatException exception) {
                    exception.printStackTrace();
                }

                PlayCountStore playCountStore = PlayCountStore.getInstance();
                SupportSQLiteDatabase db = database.getReadable();
                // Locking on the singleton lets only one thread run the one-time prune and
                // refresh; later callers see initialized set and skip straight to the query.
                synchronized (playCountStore) {
                    if (!playCountStore.initialized) {
                        db.beginTransaction();
                        try {
                            // Remove entries older than the tracked 52 weeks
                            String where = "weekindex < " + (playCountStore.weekIndex - 52 + 1);
                            SupportSQLiteDatabase sqlDb = db;
                            sqlDb.delete("songplaycount", where, null);
                            SupportSQLiteQueryBuilder idsBuilder = SupportSQLiteQueryBuilder.builder("songplaycount");
                            idsBuilder.columns(new String[]{"songid"});
                            Cursor cursor = sqlDb.query(idsBuilder.create());
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    do {
                                        // Each surviving song id is passed back to PlayCountStore
                                        // with false, while update() passes true for a single
                                        // song; the refresh runs inside the same transaction as
                                        // the prune.
                                        playCountStore.updatePlayCount(db, cursor.getLong(0), false);
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                            }
                            // Set before setTransactionSuccessful, so if an earlier step throws,
                            // the flag stays false and the next query retries the whole
                            // initialization.
                            playCountStore.initialized = true;
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                }

                builder = SupportSQLiteQueryBuilder.builder("songplaycount");
                builder.columns(new String[]{"songid", "total_count", "playcountscore"});
                builder.orderBy("total_count DESC");

                // Only a positive limit reaches the builder; null leaves the query unlimited.
                String limitStr = limit > 0 ? String.valueOf(limit) : null;
                builder.limit(limitStr);
                SupportSQLiteQuery query2 = builder.create();
                // Runs on the same readable handle used for initialization, sorted by total_count
                // descending.
                return db.query(query2);

            case MUSIC:

                builder = SupportSQLiteQueryBuilder.builder("musics");
                builder.columns(projection);
                builder.selection(selection, selectionArgs);
                builder.orderBy(sortOrder);
                SupportSQLiteQuery query3 = builder.create();
                return database.getReadable().query(query3);
            case MUSIC_ITEM:

                // The id comes from the path and is bound as a parameter; any caller selection and
                // selectionArgs are discarded.
                String[] selectionArgs1 = new String[]{uri.getLastPathSegment()};
                builder = SupportSQLiteQueryBuilder.builder("musics");
                builder.columns(projection);
                builder.selection("_id=?", selectionArgs1);
                builder.orderBy(sortOrder);
                SupportSQLiteQuery query4 = builder.create();
                return database.getReadable().query(query4);
            case ALBUM:

                builder = SupportSQLiteQueryBuilder.builder("albums");
                builder.columns(projection);
                builder.selection(selection, selectionArgs);
                builder.orderBy(sortOrder);
                SupportSQLiteQuery query5 = builder.create();
                return database.getReadable().query(query5);
            case PLAYLIST:

                builder = SupportSQLiteQueryBuilder.builder("playlist");
                builder.columns(projection);
                builder.selection(selection, selectionArgs);
                builder.orderBy(sortOrder);
                SupportSQLiteQuery query6 = builder.create();
                return database.getReadable().query(query6);
            case PLAYLIST_MUSIC:

                builder = SupportSQLiteQueryBuilder.builder("playlist_music");
                builder.columns(projection);
                builder.selection(selection, selectionArgs);
                builder.orderBy(sortOrder);
                SupportSQLiteQuery query7 = builder.create();
                return database.getReadable().query(query7);
        }

        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        switch (uriMatcher.match(uri)) {

            case RECENT:

                // Without a songid nothing is written and null is returned instead of a URI.
                if(values == null || !values.containsKey("songid")) {
                    return null;
                }

                final long songId = values.getAsLong("songid");

                SupportSQLiteDatabase db = database.getWritable();
                db.beginTransaction();

                try {
                    String selection = "songid=?";
                    String[] selectionArgs = {String.valueOf(songId)};
                    // Errors from the lookup, update or insert are printed and swallowed, so the
                    // outer transaction is still marked successful and the item URI is still
                    // returned.
                    try {
                        SupportSQLiteQueryBuilder builder = SupportSQLiteQueryBuilder.builder("recent");
                        builder.columns(new String[]{"songid", "total_count"});
                        builder.selection(selection, selectionArgs);
                        SupportSQLiteQuery query = builder.create();
                        try (Cursor cursor = db.query(query)) {

                            ContentValues recentCv = new ContentValues();
                            recentCv.put("songid", songId);
                            recentCv.put("timeplayed", System.currentTimeMillis());

                            // An existing row gets total_count raised by one (3 becomes 4) and a
                            // fresh timeplayed; a new row is inserted with only songid and
                            // timeplayed set.
                            if (cursor != null && cursor.moveToFirst()) {
                                int totalCount = cursor.getInt(cursor.getColumnIndexOrThrow("total_count"));
                                recentCv.put("total_count", totalCount + 1);
                                db.update("recent", SQLiteDatabase.CONFLICT_ABORT, recentCv, selection, selectionArgs);
                            } else {
                                db.insert("recent", SQLiteDatabase.CONFLICT_ABORT, recentCv);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                // The returned URI ends in the song id, not the row id, so it matches the recent/#
                // pattern used by delete.
                final Uri itemUri = MusicProviderContract.withPath(MusicProviderContract.RecentContract.recentUri, songId + "");
                // Inside applyBatch the per-row notification is skipped, because applyBatch sends
                // one for the whole provider afterwards.
                if(!isApplyingBatch()) {
                    getContext().getContentResolver().notifyChange(itemUri, null);
                }

                return itemUri;
            case PLAYBACK_QUEUE:
                SupportSQLiteDatabase queueDb = database.getWritable();
                // insert returns -1 on failure, which yields null and no notification.
                final long rowId = queueDb.insert("playbackqueue", SQLiteDatabase.CONFLICT_NONE, values);
                if (rowId != -1) {

                    Uri rowUri = Uri.withAppendedPath(MusicProviderContract.PlaybackQueueContract.playbackQueueUri, rowId + "");
                    if (!isApplyingBatch()) {

                        getContext().getContentResolver().notifyChange(rowUri, null);
                    }
                    return rowUri;
                }
                return null;
            case INCEXC:
                // Goes through the Database wrapper rather than a raw handle; only a positive id
                // counts as success.
                final long id = database.insert("incexc", 0, values);
                if (id > 0) {

                    Uri uri1 = Uri.withAppendedPath(MusicProviderContract.IncexcContract.incexcUri, id + "");
                    if (!isApplyingBatch()) {

                        Log.e("MusicContentProvider", "Notify include/exclude change");
                        // Observers are notified on the provider's root URI rather than the new
                        // row's URI, so anything watching the whole provider is told about
                        // include/exclude changes.
                        getContext().getContentResolver().notifyChange(MusicProviderContract.contentUri, null);
                    }
                    return uri1;
                }
                return null;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    /**
     * A thread that never entered applyBatch has no value set, so get() is null and the check
     * answers false.
     */
    public final boolean isApplyingBatch() {
        return applyingBatch.get() != null && applyingBatch.get();
    }

    /**
     * Thread-local so that a batch running on one thread does not suppress notifications from
     * writes made on other threads.
     */
    public final ThreadLocal<Boolean> applyingBatch = new ThreadLocal<>();

    @SuppressWarnings("ConstantConditions")
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {

        int count = 0;
        // A null array inserts nothing and reports 0.
        if(values == null) {
            return count;
        }
        switch (uriMatcher.match(uri)) {

            case PLAYBACK_QUEUE:
                // All rows go in under one transaction. count counts insert calls, not rows
                // actually stored, since each insert result is ignored.
                Database.DatabaseTransaction transaction = (Database.DatabaseTransaction) database.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        SupportSQLiteDatabase db = database.getWritable();
                        db.insert("playbackqueue", SQLiteDatabase.CONFLICT_NONE, value);
                        count++;
                    }
                    // Sent once per call, before the transaction is marked successful, and without
                    // the isApplyingBatch check used elsewhere.
                    getContext().getContentResolver().notifyChange(MusicProviderContract.PlaybackQueueContract.playbackQueueUri, null);
                    transaction.setSuccessful();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // Any exception makes the call report 0, and the transaction is ended without
                    // being marked successful.
                    count = 0;
                } finally {
                    transaction.end();
                }
                // URIs other than the playback queue insert nothing and return 0.
                break;
        }

        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final int count;
        switch (uriMatcher.match(uri)) {

            case RECENT:
                // Clears the whole table; selection and selectionArgs are ignored, as they are for
                // the playback queue and play count cases.
                count = database.getWritable().delete("recent", null, null);
                break;
            case RECENT_ITEM:
                // Path segment 1 is the numeric id after "recent/", matched against songid rather
                // than _id.
                String songId = uri.getPathSegments().get(1);
                count = database.getWritable().delete("recent", "songid = ?", new String[]{songId});
                break;
            case PLAYBACK_QUEUE:
                count = database.getWritable().delete("playbackqueue", null, null);
                break;
            case SONG_PLAY_COUNT:
                count = database.getWritable().delete("songplaycount", null, null);
                break;
            case SONG_PLAY_COUNT_ITEM:
                String songId2 = uri.getPathSegments().get(1);
                // Removal of a single song's count is left to PlayCountStore, which returns the
                // number of rows affected.
                count = PlayCountStore.getInstance().deleteSongCount(database.getWritable(), songId2);
                break;
            case INCEXC:
                // Only the include/exclude cases honor the caller's selection, and they go through
                // the Database wrapper's delete.
                count = database.delete("incexc", selection, selectionArgs);
                break;
            case INCEXC_ITEM:
                String[] incExcArgs = new String[]{uri.getPathSegments().get(1)};
                count = database.delete("incexc", "_id = ?", incExcArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // Observers are told only when rows were actually removed, using the same URI the caller
        // passed.
        if (count > 0) {

            if (!isApplyingBatch()) {

                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        return count;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only single-song play count URIs are updatable; values, selection and selectionArgs are
        // ignored. Long.valueOf cannot fail on the id because "#" matched only digits.
        if (uriMatcher.match(uri) == SONG_PLAY_COUNT_ITEM) {

            final long songId = Long.valueOf(uri.getPathSegments().get(1));
            PlayCountStore playCountStore = PlayCountStore.getInstance();
            // Passing true here, unlike the false used during query initialization, selects
            // PlayCountStore's update path for one play.
            final int count = playCountStore.updatePlayCount(database.getWritable(), songId, true);
            if (count > 0) {

                if (!isApplyingBatch()) {

                    getContext().getContentResolver().notifyChange(uri, null);
                }
            }
            return count;
        }
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {

        Log.d("MusicContentProvider", "openAssetFile ======================");
        // afd stays null for any other URI, a missing row, a missing file or any exception, and
        // all of these end in the FileNotFoundException below.
        AssetFileDescriptor afd = null;
        switch (uriMatcher.match(uri)) {

            case MUSIC_ITEM:

                try {

                    String trackId = uri.getLastPathSegment();
                    String selection = "_id= ?";
                    final String[] keys = {"_data"};
                    final String[] selectionArgs = {trackId};
                    final SupportSQLiteQueryBuilder builder = SupportSQLiteQueryBuilder.builder("musics");
                    builder.columns(keys);
                    builder.selection(selection, selectionArgs);
                    final SupportSQLiteQuery query = builder.create();
                    try (Cursor cursor = database.getReadable().query(query)) {
                    // The lookup selects only the _data column of the row whose _id is the last
                    // path segment.
                    if (cursor.moveToFirst()) {

                        String dataKey = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        final File file = new File(dataKey);
                        if (file.exists()) {

                            // An unsupported mode string makes toOpenMode throw
                            // IllegalArgumentException, which the catch below turns into
                            // FileNotFoundException.
                            ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file, toOpenMode(mode));
                            // The descriptor spans the whole file, from offset 0 to the length
                            // read when it was opened.
                            afd = new AssetFileDescriptor(fileDescriptor, 0, file.length());
                        }
                    }
                    }
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
                break;
        }

        if (afd == null) {
            throw new FileNotFoundException("File not found for " + uri);
        }
        Log.d("MusicContentProvider", "openAssetFile Ending ======================");
        return afd;
    }

    /**
     * Converts ContentResolver mode strings into ParcelFileDescriptor flag sets; for example "rw"
     * gives MODE_READ_WRITE | MODE_CREATE, and any other string, including null, throws.
     */
    public static int toOpenMode(String mode) {

        if ("r".equals(mode)) {

            return ParcelFileDescriptor.MODE_READ_ONLY;
        } else if ("w".equals(mode) || "wt".equals(mode)) {
            // Threw away existing contents.
            return ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE;
        } else if ("wa".equals(mode)) {
            // Append to existing contents without truncating.
            return ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_APPEND;
        } else if ("rw".equals(mode)) {
            // Read and write without truncating existing contents.
            return ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE;
        } else if ("rwt".equals(mode)) {
            // Read and write where writes truncate existing contents.
            return ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE;
        } else {
            throw new IllegalArgumentException("Invalid mode: " + mode);
        }
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException
    {
        // The base applyBatch calls this provider's insert, update and delete on the same thread,
        // so the flag set next suppresses their individual notifications while this transaction
        // groups their writes.
        SupportSQLiteDatabase db = database.getWritable();
        applyingBatch.set(true);

        db.beginTransaction();
        try {
            // If any operation throws, setTransactionSuccessful and the notification are skipped,
            // and the exception propagates after the finally block runs.
            final ContentProviderResult[] result = super.applyBatch(operations);
            db.setTransactionSuccessful();
            // One notification on the root URI stands in for every change in the batch; it is sent
            // after the transaction is marked successful but before it ends.
            getContext().getContentResolver().notifyChange(MusicProviderContract.contentUri, null);
            return result;
        } finally {
            // The flag is cleared first so that later writes on this thread notify again even if
            // endTransaction throws.
            applyingBatch.remove();
            db.endTransaction();
        }
    }
}
