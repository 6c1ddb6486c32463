/*
 * Schema migration that adds a nullable text column, payload_encoding, to the events table.
 */
package app.events;

import android.database.sqlite.SQLiteDatabase;

public final class EventsPayloadEncodingMigration implements TransportSchema.Migration {

    public static final EventsPayloadEncodingMigration INSTANCE = new EventsPayloadEncodingMigration();

    @Override
    public final void migrate(SQLiteDatabase db) {
        // Makes sure TransportSchema is initialized.
        String sql = TransportSchema.SCHEMA_SQL;
        // SQLite rejects adding a column that already exists, so this must run only once per
        // database or execSQL throws an SQLException.
        db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
