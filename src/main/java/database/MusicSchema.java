/*
 * Creates the media-library tables: tracks, albums, artists, genres and the track-to-genre map.
 * All of them are made in onCreate with IF NOT EXISTS. onUpgrade does nothing, so a version change
 * leaves them as they are.
 */
package database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MusicSchema extends SupportSQLiteOpenHelper.Callback
{
    public MusicSchema() {
        super(1);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid and
        // caller-supplied ids are kept. _data is UNIQUE, so a second row with the same path fails
        // unless the insert chooses a conflict strategy. album_id and artist_id must be present.
        db.execSQL("CREATE TABLE IF NOT EXISTS musics(" +
                "\n_id INTEGER PRIMARY KEY," +
                "\ntitle Text," +
                "\nalbum_id INTEGER NOT NULL," +
                "\nalbum TEXT ," +
                "\nartist_id INTEGER NOT NULL," +
                "\nartist TEXT ," +
                "\n_data TEXT UNIQUE," +
                "\nduration INTEGER DEFAULT 0, " +
                "\n_size INTEGER, " +
                "\ntrack INTEGER ," +
                "\ngenre_id INTEGER ," +
                "\ngenre TEXT ," +
                "\nmime_type TEXT ," +
                "\ndata_added INTEGER ," +
                "\ndata_modified INTEGER ," +
                "\ncover_url TEXT ," +
                "\nis_hidden INTEGER DEFAULT 0 " +
                "\n)");

        // album_art and modified_album_art are separate columns, so a replacement image can be
        // stored without overwriting the original.
        db.execSQL("CREATE TABLE IF NOT EXISTS albums(\n" +
                "    _id INTEGER PRIMARY KEY,\n" +
                "    album Text,\n" +
                "    artist_id INTEGER,\n" +
                "    artist TEXT,\n" +
                "    album_art TEXT,\n" +
                "    modified_album_art TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS artists (_id INTEGER PRIMARY KEY, artist TEXT, artist_art TEXT)");


        // A genre row needs a name. genre_cover may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS audio_genres\n" +
                "(\n" +
                " _id INTEGER PRIMARY KEY,\n" +
                " name TEXT NOT NULL,\n" +
                " genre_cover TEXT\n" +
                ")");

        // ON CONFLICT IGNORE makes an insert of an existing (audio_id, genre_id) pair a silent
        // no-op rather than an error. Writing the same mapping twice therefore leaves one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS audio_genres_map(_id INTEGER PRIMARY KEY, audio_id INTEGER NOT NULL, genre_id INTEGER NOT NULL," +
                "UNIQUE (audio_id,genre_id) ON CONFLICT IGNORE)");


    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
    }
}
