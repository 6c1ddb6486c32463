/*
 * Creates the playlist and playlist_music tables on first open and seeds one default playlist. The
 * order matters: playlist_music refers to playlist, and the seed row needs the playlist table to
 * exist. An upgrade changes nothing.
 */
package database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSchema extends SupportSQLiteOpenHelper.Callback
{
    public PlaylistSchema() {
        super(1);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        db.execSQL("CREATE TABLE IF NOT EXISTS playlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE NOT NULL, _order INTEGER DEFAULT 0, add_time LONG NOT NULL, modify_time LONG, type INTEGER DEFAULT 0);");
        // The cascade removes or renumbers a playlist's tracks along with the playlist, but SQLite
        // applies it only while foreign-key enforcement is switched on for the connection.
        db.execSQL("CREATE TABLE IF NOT EXISTS playlist_music (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER NOT NULL, _data TEXT NOT NULL,_order INTEGER NOT NULL,add_time INTEGER NOT NULL, FOREIGN KEY(playlist_id) REFERENCES playlist(_id) ON DELETE CASCADE ON UPDATE CASCADE)");

        {
            StringBuilder builder = new StringBuilder();
            builder.append("INSERT INTO ");
            builder.append("playlist");
            builder.append("(");
            builder.append("name");
            builder.append(",");
            builder.append("add_time");
            builder.append(")");
            // The result is INSERT INTO playlist(name,add_time) VALUES('My Favourite',<current
            // millis>). Because name is UNIQUE, this row can be inserted only once.
            String sql = builder.append(" VALUES('My Favourite',").append(System.currentTimeMillis()).append(")").toString();

            db.execSQL(sql);

        }
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");

    }
}
