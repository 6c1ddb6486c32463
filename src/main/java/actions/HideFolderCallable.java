package actions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.provider.DatabaseProvider;
import appcontext.AppContextHolder;
import dev.android.player.framework.data.model.Directory;
import kotlin.Unit;
import storage.Database;

import java.util.concurrent.Callable;

/**
 * "Hide folder": stores the directory's path in the "incexc" table as excluded (type 0), so the
 * library lists drop its songs and the hidden-folders screen lists it; returns Unit.
 */
public final class HideFolderCallable implements Callable<Unit> {
    public final Directory directory;

    public HideFolderCallable(Directory directory, int kind) {
        this.directory = directory;
    }

    @Override
    public Unit call() {
        Database database = DatabaseProvider.getDatabase(AppContextHolder.application);
        Database.DatabaseTransaction transaction = database.newTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("data", directory.path);
            values.put("type", 0);
            database.insert("incexc", SQLiteDatabase.CONFLICT_REPLACE, values);
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return Unit.INSTANCE;
    }
}
