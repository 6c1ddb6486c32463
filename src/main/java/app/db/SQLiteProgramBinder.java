package app.db;

import android.database.sqlite.SQLiteProgram;

import app.analytics.Binder;

/**
 * Each Binder call is forwarded to the wrapped program with the same index. SQLite parameter
 * indexes start at 1, and no bind may follow close().
 */
public class SQLiteProgramBinder implements Binder {

    public final SQLiteProgram program;

    public SQLiteProgramBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void close() {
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
