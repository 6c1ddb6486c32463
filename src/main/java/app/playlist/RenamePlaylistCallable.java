/*
 * When called, renames one playlist row in the app database by setting its name and a fresh
 * modify_time, then returns what Database.update reports.
 */
package app.playlist;

import android.content.ContentValues;

import app.database.provider.DatabaseProvider;

import appcontext.AppContextHolder;

import storage.Database;

import java.util.concurrent.Callable;

public final class RenamePlaylistCallable implements Callable {

    public final long playlistId;
    public final String name;

    public RenamePlaylistCallable(long playlistId, String name) {
        this.playlistId = playlistId;
        this.name = name;
    }

    @Override
    public final Object call() {
        long id = this.playlistId;
        String newName = this.name;
        final Database db = DatabaseProvider.getDatabase(AppContextHolder.context);
        var values = new ContentValues();
        values.put("name", newName);
        // modify_time holds epoch milliseconds taken when call() runs, not when the callable was
        // built.
        values.put("modify_time", Long.valueOf(System.currentTimeMillis()));
        // The id is bound to the _id=? placeholder as text; for example, id 42 becomes "42".
        String whereArg = String.valueOf(id);
        return db.update("playlist", 0, values, "_id=?", whereArg);
    }
}
