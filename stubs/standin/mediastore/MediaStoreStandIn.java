/*
 * Tests get an in-memory store that starts empty and holds only what they insert, while the
 * device's MediaStore is filled by the media scanner from files. No insert, update or delete here
 * sends a change notification, so registered content observers are never told of changes.
 */
package standin.mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stand-in for the device's MediaStore (authority "media"), which the host does not have under
 * Robolectric: an in-memory SQLite store answering the audio queries the app makes (media,
 * albums, artists, genres and their members, playlists and their members), filled by inserts.
 * Tests register it for the "media" authority; it is not declared in the manifest.
 */
public class MediaStoreStandIn extends ContentProvider {
    /** While true every query answers null, as a MediaStore that cannot be read. */
    public static volatile boolean unreadable;

    private static final int MEDIA = 1, MEDIA_ID = 2, ALBUMS = 3, ARTISTS = 4, GENRES = 5,
            GENRE_MEMBERS = 6, PLAYLISTS = 7, PLAYLIST_MEMBERS = 8;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The star segment accepts any volume name, and every volume shares the same tables here,
        // while the real MediaStore keeps its volumes apart.
        MATCHER.addURI("media", "*/audio/media", MEDIA);
        MATCHER.addURI("media", "*/audio/media/#", MEDIA_ID);
        MATCHER.addURI("media", "*/audio/albums", ALBUMS);
        MATCHER.addURI("media", "*/audio/artists", ARTISTS);
        MATCHER.addURI("media", "*/audio/genres", GENRES);
        MATCHER.addURI("media", "*/audio/genres/#/members", GENRE_MEMBERS);
        MATCHER.addURI("media", "*/audio/playlists", PLAYLISTS);
        MATCHER.addURI("media", "*/audio/playlists/#/members", PLAYLIST_MEMBERS);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, album_id INTEGER, album TEXT,"
                        + " artist_id INTEGER, artist TEXT, track INTEGER, _size INTEGER, duration INTEGER,"
                        + " date_added INTEGER, date_modified INTEGER, mime_type TEXT, genre_id INTEGER, genre TEXT,"
                        + " is_music INTEGER DEFAULT 1)");
                db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, artist_id, artist, COUNT(*) AS numsongs"
                        + " FROM audio GROUP BY album_id");
                db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, COUNT(*) AS number_of_tracks"
                        + " FROM audio GROUP BY artist_id");
                db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT)");
                db.execSQL("CREATE TABLE genre_members (audio_id INTEGER, genre_id INTEGER)");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, date_added INTEGER, _data TEXT)");
                db.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY, audio_id INTEGER, playlist_id INTEGER, play_order INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (unreadable) {
            return null;
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        switch (MATCHER.match(uri)) {
            case MEDIA:
                return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
            case MEDIA_ID:
                // The caller's selection and arguments are dropped, so only the id from the path
                // picks the row.
                return db.query("audio", projection, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
            case ALBUMS:
                return db.query("albums", projection, selection, selectionArgs, null, null, sortOrder);
            case ARTISTS:
                return db.query("artists", projection, selection, selectionArgs, null, null, sortOrder);
            case GENRES:
                return db.query("genres", projection, selection, selectionArgs, null, null, sortOrder);
            case GENRE_MEMBERS:
                // Projection, selection and sort order are ignored, and these ten columns always
                // come back.
                return db.rawQuery("SELECT m.audio_id, m.genre_id, a._id, a._data, a.title, a.album_id, a.album, a.artist_id,"
                        + " a.artist, a.duration FROM genre_members m JOIN audio a ON a._id = m.audio_id WHERE m.genre_id = ?",
                        new String[]{uri.getPathSegments().get(3)});
            case PLAYLISTS:
                return db.query("playlists", projection, selection, selectionArgs, null, null, sortOrder);
            case PLAYLIST_MEMBERS:
                // Projection and selection are ignored and every audio column comes back, but a
                // sort order is appended as given.
                return db.rawQuery("SELECT m.audio_id, m.playlist_id, m.play_order, a.* FROM playlist_members m"
                        + " JOIN audio a ON a._id = m.audio_id WHERE m.playlist_id = ?"
                        + (sortOrder != null ? " ORDER BY " + sortOrder : ""), new String[]{uri.getPathSegments().get(3)});
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long id;
        switch (MATCHER.match(uri)) {
            case MEDIA:
                id = db.insertOrThrow("audio", null, values);
                break;
            case GENRES:
                id = db.insertOrThrow("genres", null, values);
                break;
            case GENRE_MEMBERS:
                values.put("genre_id", Long.parseLong(uri.getPathSegments().get(3)));
                id = db.insertOrThrow("genre_members", null, values);
                break;
            case PLAYLISTS:
                id = db.insertOrThrow("playlists", null, values);
                break;
            case PLAYLIST_MEMBERS:
                values.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
                id = db.insertOrThrow("playlist_members", null, values);
                break;
            default:
                throw new IllegalArgumentException("Unsupported uri " + uri);
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        switch (MATCHER.match(uri)) {
            case MEDIA:
                return db.delete("audio", selection, selectionArgs);
            case MEDIA_ID:
                return db.delete("audio", "_id=?", new String[]{uri.getLastPathSegment()});
            default:
                throw new IllegalArgumentException("Unsupported uri " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != MEDIA) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }
        return helper.getWritableDatabase().update("audio", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
