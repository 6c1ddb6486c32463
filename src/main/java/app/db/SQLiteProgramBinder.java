/*
 * Adapts a framework SQLiteProgram to the androidx SupportSQLiteProgram interface by forwarding
 * each bind, clear and close call to it unchanged.
 */
package app.db;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

public class SQLiteProgramBinder implements SupportSQLiteProgram {

    public final SQLiteProgram program;

    public SQLiteProgramBinder(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Indices are passed through as given, so they follow SQLite's 1-based parameter numbering.
     */
    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        program.clearBindings();
    }

    @Override
    public void close() {
        // Closing releases the wrapped program, so it must not be used through this binder
        // afterwards.
        program.close();
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

}
