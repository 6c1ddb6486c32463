/*
 * Lazily builds one cached Database on the RxJava io scheduler, with a configuration named
 * "MusicDatabase.db". It also makes a new ContentStore on each request, over a context's
 * ContentResolver and the same scheduler. Once the shared field is non-null, getDatabase returns
 * it and ignores its context argument.
 */
package app.database.provider;

import android.content.ContentResolver;
import android.content.Context;

import app.db.DatabaseConfiguration;

import appcontext.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import database.DatabaseCallbacks;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.schedulers.Schedulers;


import storage.ContentStore;
import storage.Database;

public final class DatabaseProvider {
    /**
     * Public and mutable; getDatabase builds a value only while this is null, so whatever is
     * stored here is what every later caller receives.
     */
    public static Database database;
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    /**
     * Not cached: each call wraps the given context's ContentResolver in a fresh ContentStore.
     */
    public static final ContentStore createContentStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ContentResolver contentResolver = context.getContentResolver();
        Scheduler scheduler = Schedulers.io();
        return new ContentStore(contentResolver, scheduler);
    }

    /**
     * Synchronized on the class, so two threads racing on the first call cannot each build a
     * Database.
     */
    public static final synchronized Database getDatabase(Context context) {
        if (database == null) {
            // Prefers the application context, so the cached Database does not keep a
            // shorter-lived context such as an Activity alive; a null argument falls back to
            // AppContextHolder.context.
            Context context2 = context == null ? null : context.getApplicationContext();
            if (context2 == null) {
                context2 = AppContextHolder.context;
            }
            DatabaseCallbacks callbacks = new DatabaseCallbacks();
            // Throws only when both the argument and AppContextHolder.context give no context.
            if (context2 == null) {
                throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
            }
            DatabaseConfiguration configuration = new DatabaseConfiguration(context2, "MusicDatabase.db", callbacks, false);
            Scheduler scheduler = Schedulers.io();
            database = new Database(configuration, scheduler);
        }
        Database database2 = database;
        Intrinsics.checkNotNull(database2);
        return database2;
    }

    /** Same as getDatabase. */
    public static Database getInstance(Context context) {
        return getDatabase(context);
    }
}
