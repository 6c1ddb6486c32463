/*
 * Owns the incexc table. onCreate makes it. A downgrade drops and rebuilds it, losing every row.
 * An upgrade leaves it untouched.
 */
package database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class IncexcSchemaCallback extends SupportSQLiteOpenHelper.Callback
{
    public IncexcSchemaCallback() {
        super(1);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {

        Intrinsics.checkNotNullParameter(db, "db");
        // IF NOT EXISTS makes a repeat call harmless. A row inserted without a type gets 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS incexc (_id INTEGER PRIMARY KEY AUTOINCREMENT ,data TEXT NOT NULL, type INTEGER DEFAULT 0);");

    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion)
    {
        Intrinsics.checkNotNullParameter(db, "db");
        // Dropping first is what lets the following onCreate build a fresh, empty table.
        db.execSQL("DROP TABLE IF EXISTS incexc");
        onCreate(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");

    }
}
