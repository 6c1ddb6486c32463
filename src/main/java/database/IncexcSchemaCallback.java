package database;

import app.analytics.b_2;
import app.analytics.c_2;

import kotlin.jvm.internal.Intrinsics;

public final class IncexcSchemaCallback extends c_2.a_2
{
    public IncexcSchemaCallback() {
        // Version 1, the same value every schema callback here passes.
        super(1);
    }

    @Override
    public void d(b_2 db) {

        Intrinsics.checkNotNullParameter(db, "db");
        ((i1.a_2) db).z.execSQL("CREATE TABLE IF NOT EXISTS incexc (_id INTEGER PRIMARY KEY AUTOINCREMENT ,data TEXT NOT NULL, type INTEGER DEFAULT 0);");

    }

    /**
     * Drops and rebuilds incexc, so every stored row is lost whatever the two versions are.
     */
    @Override
    public void e(b_2 db, int oldVersion, int newVersion)
    {
        Intrinsics.checkNotNullParameter(db, "db");
        ((i1.a_2) db).z.execSQL("DROP TABLE IF EXISTS incexc");
        d(db);
    }

    @Override
    public void g(b_2 db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");

    }
}
