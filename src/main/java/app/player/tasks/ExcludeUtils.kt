/*
 * Records file paths in the incexc table with type 1, and removes paths from it. Both functions
 * first map the exclude paths to songs and pass the song ids to
 * MusicServiceBridge.countFavourites. insertExcludes writes through the content resolver in
 * batches. mergeExcludes writes straight to the database in one transaction, skips paths already
 * stored, deletes included paths, and reports how many rows changed.
 */
@file:JvmName("ExcludeUtils")

package app.player.tasks

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns
import android.util.Log
import app.analytics.QueryBuilder
import app.library.SongKeyMapper
import app.playback.MusicServiceBridge
import app.store.MediaPathQuery
import app.database.provider.DatabaseProvider
import database.MusicProviderContract
import dev.android.player.framework.data.model.Song
import appcontext.AppContextHolder
import java.util.ArrayList
import java.util.stream.Collectors

fun insertExcludes(removed: List<String>) {
    // Each path can map to zero or more songs, and the ids from all paths are gathered into one
    // list.
    val ids = removed.stream().flatMap<Song>(SongKeyMapper.SONGS_OF_PATH as java.util.function.Function<String, java.util.stream.Stream<Song>>).map(Song::id).collect(Collectors.toList())
    MusicServiceBridge.countFavourites(ids.toLongArray())
    MediaPathQuery.getInstance()
    val context = AppContextHolder.application
    if (removed.isNotEmpty()) {
        val operations = ArrayList<ContentProviderOperation>()
        // Insert the rows in batches of 100 operations
        for (start in removed.indices step 100) {
            try {
                var index = start
                while (index < removed.size && index < start + 100) {
                    val path = removed[index]
                    val values = ContentValues(2)
                    values.put("data", path)
                    values.put("type", 1)
                    operations.add(
                        ContentProviderOperation.newInsert(MusicProviderContract.IncexcContract.incexcUri)
                            .withValues(values).build()
                    )
                    index++
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                // The batch is applied in finally, so operations built before a failure are still
                // sent. Clearing the list afterwards keeps each batch to at most 100 operations;
                // for example, 250 paths give batches of 100, 100 and 50.
                try {
                    context.contentResolver.applyBatch("musicplayer.mp3player.playmusic.data", operations)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                operations.clear()
            }
        }
    }
}

fun mergeExcludes(excludes: List<String>, includes: List<String>): Int {
    val ids = excludes.stream().flatMap<Song>(PathStreamMapper.INSTANCE as java.util.function.Function<String, java.util.stream.Stream<Song>>).map(Song::id).collect(Collectors.toList())
    MusicServiceBridge.countFavourites(ids.toLongArray())
    MediaPathQuery.getInstance()
    val db = DatabaseProvider.getDatabase(AppContextHolder.application)
    val tx = db.newTransaction()
    var effected = 0
    try {
        val cv = ContentValues()
        val projection = arrayOf<String>(BaseColumns._ID)
        for (item in excludes) {
            val args = arrayOf<String>(item)
            val query = QueryBuilder("incexc").setProjection(projection)
                .setSelection("data=?").setSelectionArgs(*args).build()
            val cursor = db.readableDatabase.query(query)
            // Skip paths that are already stored
            if (cursor != null && cursor.moveToNext()) {
                cursor.close()
                continue
            }
            cursor?.close()
            cv.put("data", item)
            cv.put("type", 1)
            // Only paths not yet stored reach this insert. cv is reused, but both keys are
            // overwritten on each pass, so no value carries over from the previous path.
            val pk = db.insert("incexc", SQLiteDatabase.CONFLICT_REPLACE, cv)
            Log.e("mergeExclude", "mergeExclude: row = $pk")
            if (pk > 0) {
                effected++
            }
        }
        for (item in includes) {
            // Deletes every row for the path, whatever its type. A path in both lists is inserted
            // above and removed here, and counts once for each.
            val deleteCount = db.delete("incexc", "data = ?", item)
            effected += deleteCount
        }
        tx.markSuccessful()
    } finally {
        // If anything throws before markSuccessful, the transaction ends unmarked and the
        // exception still reaches the caller.
        tx.end()
    }

    Log.e("mergeExclude", "mergeExclude: result = $effected")
    // The result is inserted rows plus deleted rows. For example, excludes [a, b] with a already
    // stored, and includes [c] stored once, gives 1 + 1 = 2.
    return effected
}
