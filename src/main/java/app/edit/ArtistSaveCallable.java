/*
 * Saves the fragment's edited artist inside one database transaction and returns a Boolean. It
 * first reads the stored artist row by id to see whether the name changed. If the name is
 * unchanged, only the cover is written. If it changed and another artist row already has the new
 * name, the songs and albums are moved to that artist. Otherwise the row is renamed in place and
 * the new name is copied into the musics and albums rows. Exceptions are caught and printed. The
 * transaction always ends, but it is marked successful only after every step has run.
 */
package app.edit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import app.data.DataUtils;
import storage.Database;
import app.database.provider.DatabaseProvider;
import app.analytics.Query;
import app.analytics.QueryBuilder;
import app.db.CursorSource;

import dev.android.player.framework.data.model.Artist;

import java.util.concurrent.Callable;

public final class ArtistSaveCallable implements Callable {
    public final EditArtistFragment owner;

    public ArtistSaveCallable(EditArtistFragment editArtistFragment) {
        this.owner = editArtistFragment;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean z;
        EditArtistFragment editArtistFragment = this.owner;
        int i = EditArtistFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(editArtistFragment, "this$0");
        Artist artist = editArtistFragment.editedArtist;
        // With no edited artist, nothing is written and FALSE is returned.
        if (artist != null) {
            Context context = editArtistFragment.requireContext();
            Database database = DatabaseProvider.getDatabase(context);
            // TextUtils.isEmpty is true for null as well as "", so a cleared field saves
            // "<unknown>" rather than a blank name.
            if (TextUtils.isEmpty(artist.name)) {
                artist.name = "<unknown>";
            }
            Database.Transaction transaction = database.newTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "db.newTransaction()");
            z = false;
            try {
                QueryBuilder queryBuilder = new QueryBuilder("artists");
                Long[] ids = {artist.id};
                queryBuilder.selection = "_id=? ";
                queryBuilder.selectionArgs = ids;
                Query query = queryBuilder.create();
                Cursor cursor = ((CursorSource) database.getReadableDatabase()).query(query);
                boolean nameChanged = false;
                // If no stored row has this id, nameChanged stays false and the cover-only update
                // below runs.
                if (cursor.moveToNext()) {
                    Artist storedArtist = DataUtils.cursorToArtist(cursor, false);
                    nameChanged = !Intrinsics.areEqual(artist.name, storedArtist.name);
                }
                // The cursor is closed here rather than in a finally block, so an exception thrown
                // while reading the row skips this close.
                cursor.close();
                if (!nameChanged) {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put("artist_art", artist.cover);
                    // The cover is written even when it is null or empty.
                    database.update("artists", 5, contentValues, "_id=?", String.valueOf(artist.id));
                } else {
                    String str = artist.name;
                    Intrinsics.checkNotNullExpressionValue(str, "artist.name");
                    QueryBuilder queryBuilder2 = new QueryBuilder("artists");
                    queryBuilder2.columns = new String[]{"_id"};
                    String[] strArr = {str};
                    queryBuilder2.selection = "artist=?";
                    queryBuilder2.selectionArgs = strArr;
                    Query query2 = queryBuilder2.create();
                    Cursor existingCursor = ((CursorSource) DatabaseProvider.getDatabase(context).getReadableDatabase()).query(query2);
                    try {
                    // This branch leaves the edited artist's own row unchanged, apart from moving
                    // its songs and albums to the existing artist.
                    if (existingCursor != null && existingCursor.moveToNext()) {
                        // An artist with the new name exists: move songs and albums to it.
                        long existingId = existingCursor.getLong(existingCursor.getColumnIndexOrThrow("_id"));
                        // The existing artist's cover is replaced only by a non-empty one, so an
                        // empty cover never blanks the art it already has.
                        if (!TextUtils.isEmpty(artist.cover)) {
                            ContentValues contentValues2 = new ContentValues(1);
                            contentValues2.put("artist_art", artist.cover);
                            database.update("artists", 5, contentValues2, "_id=?", String.valueOf(existingId));
                        }
                        ContentValues contentValues3 = new ContentValues(2);
                        contentValues3.put("artist_id", Long.valueOf(existingId));
                        contentValues3.put("artist", artist.name);
                        // Both this update and the albums update below select rows by the old
                        // artist id, so they must run before anything else changes artist_id.
                        database.update("musics", 5, contentValues3, "artist_id=?", String.valueOf(artist.id));
                        ContentValues contentValues4 = new ContentValues(2);
                        contentValues4.put("artist_id", Long.valueOf(existingId));
                        contentValues4.put("artist", artist.name);
                        database.update("albums", 5, contentValues4, "artist_id=?", String.valueOf(artist.id));
                    } else {
                        // No artist has the new name, so the edited row keeps its id and its name
                        // is written into every song and album that points to it.
                        ContentValues contentValues5 = new ContentValues(2);
                        contentValues5.put("artist", artist.name);
                        contentValues5.put("artist_art", artist.cover);
                        database.update("artists", 5, contentValues5, "_id=?", String.valueOf(artist.id));
                        ContentValues contentValues6 = new ContentValues(1);
                        contentValues6.put("artist", artist.name);
                        database.update("musics", 5, contentValues6, "artist_id=?", String.valueOf(artist.id));
                        ContentValues contentValues7 = new ContentValues(1);
                        contentValues7.put("artist", artist.name);
                        database.update("albums", 5, contentValues7, "artist_id=?", String.valueOf(artist.id));
                        z = true;
                    }
                    } finally {
                    // The lookup cursor is closed on every path, including when an update throws.
                    if (existingCursor != null) {
                        existingCursor.close();
                    }
                    }
                }
                // An exception from any query or update before this line jumps to the catch block,
                // leaving the result false and the transaction not marked successful.
                z = true;
                ((Database.DatabaseTransaction) transaction).markSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ((Database.DatabaseTransaction) transaction).end();
            }
        } else {
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
