/*
 * Schema migration that adds an extras BLOB to transport_contexts and swaps the
 * contexts_backend_priority index for a unique one that also covers extras.
 */
package app.events;

import android.database.sqlite.SQLiteDatabase;

public final class TransportContextsMigration implements TransportSchema.Migration {

    public static final TransportContextsMigration INSTANCE = new TransportContextsMigration();

    @Override
    public final void migrate(SQLiteDatabase db) {
        // Makes sure TransportSchema is initialized.
        String sql = TransportSchema.SCHEMA_SQL;
        db.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        // Existing rows get NULL extras, and SQLite treats NULLs as distinct in unique indexes, so
        // those rows do not block creating this index.
        db.execSQL(
                "CREATE UNIQUE INDEX contexts_backend_priority_extras "
                        + "on transport_contexts(backend_name, priority, extras)");
        db.execSQL("DROP INDEX contexts_backend_priority");
    }
}
