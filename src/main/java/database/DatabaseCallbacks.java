/*
 * Fans each SQLite open-helper lifecycle event out to an ordered list of schema callbacks, so
 * every table set gets the same configure, create, open, upgrade, downgrade and corruption calls.
 * The constructor fills the list once. Each event handler then locks the list and calls the
 * matching method on every entry in insertion order. The open helper sees only this one callback,
 * and its version decides which event fires.
 */
package database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DatabaseCallbacks extends SupportSQLiteOpenHelper.Callback
{

    /**
     * The order of entries is the order tables are created and upgraded. The list is public and
     * mutable, so code that changes it should lock on the list itself, as each dispatch method
     * does.
     */
    public final List<SupportSQLiteOpenHelper.Callback> callbacks = new ArrayList<>();

    public DatabaseCallbacks() {
        // Version 1 is what the open helper compares with the stored database version to pick
        // onCreate, onUpgrade or onDowngrade. The versions passed to the child callbacks are not
        // consulted here.
        super(1);
        callbacks.add(new MusicSchema());
        callbacks.add(new PlaylistSchema());
        // These two entries come from getInstance rather than new, so the object registered here
        // is the same one getInstance returns elsewhere. The null check throws
        // NullPointerException if it returns null.
        RecentSchema recentSchema = RecentSchema.getInstance();
        Intrinsics.checkNotNullExpressionValue(recentSchema, "getInstance()");
        callbacks.add(recentSchema);
        PlayCountStore playCountStore = PlayCountStore.getInstance();
        Intrinsics.checkNotNullExpressionValue(playCountStore, "getInstance()");
        callbacks.add(playCountStore);
        callbacks.add(new PlaybackQueueSchema());
        callbacks.add(new IncexcSchemaCallback());
        callbacks.add(new SearchHistorySchema());

    }


    @Override
    public void onConfigure(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Holding the list's lock keeps an add or remove from interleaving with the iteration,
        // which would otherwise throw ConcurrentModificationException.
        synchronized (this.callbacks) {

            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                SupportSQLiteOpenHelper.Callback it = (SupportSQLiteOpenHelper.Callback)iterator.next();
                it.onConfigure(db);
            }

        }
    }


    @Override
    public void onCorruption(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // The base class handles the corruption event before any schema callback is told about it.
        super.onCorruption(db);
        synchronized (this.callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                SupportSQLiteOpenHelper.Callback it = (SupportSQLiteOpenHelper.Callback)iterator.next();
                it.onCorruption(db);
            }

        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        synchronized (this.callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                SupportSQLiteOpenHelper.Callback it = (SupportSQLiteOpenHelper.Callback)iterator.next();
                // Each child creates its own tables. The order matters only if one child's SQL
                // depends on another's tables.
                it.onCreate(db);
            }

        }
    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        synchronized (this.callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                SupportSQLiteOpenHelper.Callback it = (SupportSQLiteOpenHelper.Callback)iterator.next();
                // Children that do not override onDowngrade get the base class behaviour for this
                // call.
                it.onDowngrade(db, oldVersion, newVersion);
            }

        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        synchronized (this.callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                SupportSQLiteOpenHelper.Callback it = (SupportSQLiteOpenHelper.Callback)iterator.next();
                it.onOpen(db);
            }

        }
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        synchronized (this.callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                SupportSQLiteOpenHelper.Callback it = (SupportSQLiteOpenHelper.Callback)iterator.next();
                it.onUpgrade(db, oldVersion, newVersion);
            }

        }
    }


}
