/*
 * Opens a SQLite database through a framework SQLiteOpenHelper and passes each open-helper event
 * to a SupportSQLiteOpenHelper callback, giving the callback and callers CursorSource wrappers.
 * OpenHelper caches one wrapper per framework database. The configure, create, upgrade and open
 * events, and later getWritableDatabase or getReadableDatabase calls, share that wrapper until the
 * database changes or close clears it.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;

/**
 * Opens the named database with a framework SQLiteOpenHelper and hands every open-helper event to
 * the SupportSQLite callback. The databases are wrapped as {@link CursorSource}.
 */
public final class DatabaseConfiguration implements SupportSQLiteOpenHelper {
    private final OpenHelper helper;

    public DatabaseConfiguration(Context context, String name, SupportSQLiteOpenHelper.Callback callback,
                                 boolean useNoBackupDirectory) {
        String path = name;
        // Only a named database is moved under the no-backup files directory; a null name keeps
        // the helper's in-memory database.
        if (name != null && useNoBackupDirectory) {
            path = new File(context.getNoBackupFilesDir(), name).getAbsolutePath();
        }
        helper = new OpenHelper(context, path, callback);
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public CursorSource getWritableDatabase() {
        return helper.wrap(helper.getWritableDatabase());
    }

    @Override
    public CursorSource getReadableDatabase() {
        return helper.wrap(helper.getReadableDatabase());
    }

    @Override
    public void close() {
        helper.close();
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        private final SupportSQLiteOpenHelper.Callback callback;
        private CursorSource wrapped;

        OpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
            // No cursor factory is given. The corruption handler wraps the failing database in a
            // fresh CursorSource, outside the cache, for onCorruption.
            super(context, name, null, callback.version,
                    db -> callback.onCorruption(new CursorSource(db)));
            this.callback = callback;
        }

        /**
         * Reuse is decided by identity with the framework database, so a reopened database gets a
         * new wrapper. This method is synchronized like close, so the cache is never read while it
         * is being cleared.
         */
        synchronized CursorSource wrap(SQLiteDatabase db) {
            if (wrapped == null || wrapped.delegate != db) {
                wrapped = new CursorSource(db);
            }
            return wrapped;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            callback.onConfigure(wrap(db));
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onDowngrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(wrap(db));
        }

        @Override
        public synchronized void close() {
            // Clearing the cache after closing keeps a wrapper of the closed database from being
            // handed out.
            super.close();
            wrapped = null;
        }
    }
}
