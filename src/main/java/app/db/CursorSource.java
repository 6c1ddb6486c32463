/*
 * Adapts a framework SQLiteDatabase to the SupportSQLiteDatabase interface. Most methods forward
 * one-to-one to the delegate. Queries bind their arguments inside a cursor factory, while delete
 * and update build their SQL text and run it through compiled statements. Instances are created
 * and cached by DatabaseConfiguration, which compares delegate to decide whether a wrapper can be
 * reused.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Pair;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Locale;

/**
 * The app's SupportSQLiteDatabase over a framework SQLiteDatabase, which stays reachable as
 * {@link #delegate}.
 */
public final class CursorSource implements SupportSQLiteDatabase {
    /**
     * Indexed by the conflictAlgorithm argument of update, in the order of SQLiteDatabase's
     * CONFLICT_NONE (0) through CONFLICT_REPLACE (5). Index 0 adds no clause, and a value outside
     * 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] CONFLICT_VALUES =
            {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};

    /**
     * Public so DatabaseConfiguration can check by identity whether this wrapper still belongs to
     * the database it was handed.
     */
    public final SQLiteDatabase delegate;

    public CursorSource(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        // Every statement, including those built by delete and update, passes through this wrap in
        // SQLiteStatementBinder.
        return new SQLiteStatementBinder(delegate.compileStatement(sql));
    }

    /**
     * The transaction, version, size and locking methods below forward unchanged, so transaction
     * nesting and the need to call setTransactionSuccessful before endTransaction follow the
     * framework's rules.
     */
    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        delegate.beginTransactionNonExclusive();
    }

    @Override
    public void beginTransactionWithListener(SQLiteTransactionListener listener) {
        delegate.beginTransactionWithListener(listener);
    }

    @Override
    public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) {
        delegate.beginTransactionWithListenerNonExclusive(listener);
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return delegate.isDbLockedByCurrentThread();
    }

    @Override
    public boolean yieldIfContendedSafely() {
        return delegate.yieldIfContendedSafely();
    }

    @Override
    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
        return delegate.yieldIfContendedSafely(sleepAfterYieldDelay);
    }

    @Override
    public int getVersion() {
        return delegate.getVersion();
    }

    @Override
    public void setVersion(int version) {
        delegate.setVersion(version);
    }

    @Override
    public long getMaximumSize() {
        return delegate.getMaximumSize();
    }

    @Override
    public long setMaximumSize(long numBytes) {
        return delegate.setMaximumSize(numBytes);
    }

    @Override
    public long getPageSize() {
        return delegate.getPageSize();
    }

    @Override
    public void setPageSize(long numBytes) {
        delegate.setPageSize(numBytes);
    }

    @Override
    public Cursor query(String sql) {
        // Both string forms wrap the SQL in a SimpleSQLiteQuery, so every query takes the same
        // binding path below.
        return query(new SimpleSQLiteQuery(sql));
    }

    @Override
    public Cursor query(String sql, Object[] bindArgs) {
        return query(new SimpleSQLiteQuery(sql, bindArgs));
    }

    @Override
    public Cursor query(SupportSQLiteQuery query) {
        // Arguments are not passed as selectionArgs, which as a String array could only carry
        // strings. Instead the factory binds them onto the SQLiteQuery through SQLiteProgramBinder
        // just before the cursor is built, so the query's typed values reach the program. The edit
        // table is left null.
        return delegate.rawQueryWithFactory((db, driver, editTable, sqLiteQuery) -> {
            query.bindTo(new SQLiteProgramBinder(sqLiteQuery));
            return new SQLiteCursor(driver, editTable, sqLiteQuery);
        }, query.getSql(), new String[0], null);
    }

    @Override
    public Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        // Same as the query above, with the cancellation signal handed on to the framework.
        return delegate.rawQueryWithFactory((db, driver, editTable, sqLiteQuery) -> {
            query.bindTo(new SQLiteProgramBinder(sqLiteQuery));
            return new SQLiteCursor(driver, editTable, sqLiteQuery);
        }, query.getSql(), new String[0], null, cancellationSignal);
    }

    @Override
    public long insert(String table, int conflictAlgorithm, ContentValues values) throws SQLException {
        // A null nullColumnHack is passed, and the framework's row id, or -1 on failure, is
        // returned as is.
        return delegate.insertWithOnConflict(table, null, values, conflictAlgorithm);
    }

    @Override
    public int delete(String table, String whereClause, Object[] whereArgs) {
        // A null or empty whereClause drops the WHERE part and deletes every row; delete("songs",
        // "id=?", {5}) builds "DELETE FROM songs WHERE id=?".
        String sql = "DELETE FROM " + table + (TextUtils.isEmpty(whereClause) ? "" : " WHERE " + whereClause);
        SupportSQLiteStatement statement = compileStatement(sql);
        SimpleSQLiteQuery.bind(statement, whereArgs);
        // Returns the number of rows the statement changed.
        return statement.executeUpdateDelete();
    }

    @Override
    public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs) {
        // A SET list needs at least one column, so null or empty values are rejected before any
        // SQL is built.
        if (values == null || values.size() == 0) {
            throw new IllegalArgumentException("Empty values");
        }
        StringBuilder sql = new StringBuilder(120);
        sql.append("UPDATE ").append(CONFLICT_VALUES[conflictAlgorithm]).append(table).append(" SET ");
        int setValuesSize = values.size();
        // Bind slots follow the order of the placeholders: the SET values first, in the values'
        // key order, then the where arguments. For values {title, year}, whereArgs {7}, conflict 5
        // and where "id=?", the text is "UPDATE  OR REPLACE songs SET title=?,year=? WHERE id=?"
        // and bindArgs is {title value, year value, 7}.
        int bindArgsSize = whereArgs == null ? setValuesSize : setValuesSize + whereArgs.length;
        Object[] bindArgs = new Object[bindArgsSize];
        int i = 0;
        for (String colName : values.keySet()) {
            // The comma goes before every column but the first, and each column's value takes the
            // same index as its placeholder.
            sql.append(i > 0 ? "," : "").append(colName).append("=?");
            bindArgs[i++] = values.get(colName);
        }
        if (whereArgs != null) {
            for (i = setValuesSize; i < bindArgsSize; i++) {
                bindArgs[i] = whereArgs[i - setValuesSize];
            }
        }
        // As in delete, an empty whereClause updates every row.
        if (!TextUtils.isEmpty(whereClause)) {
            sql.append(" WHERE ").append(whereClause);
        }
        SupportSQLiteStatement statement = compileStatement(sql.toString());
        SimpleSQLiteQuery.bind(statement, bindArgs);
        return statement.executeUpdateDelete();
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        delegate.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        delegate.execSQL(sql, bindArgs);
    }

    @Override
    public boolean isReadOnly() {
        return delegate.isReadOnly();
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public boolean needUpgrade(int newVersion) {
        return delegate.needUpgrade(newVersion);
    }

    @Override
    public String getPath() {
        return delegate.getPath();
    }

    @Override
    public void setLocale(Locale locale) {
        delegate.setLocale(locale);
    }

    @Override
    public void setMaxSqlCacheSize(int cacheSize) {
        delegate.setMaxSqlCacheSize(cacheSize);
    }

    @Override
    public void setForeignKeyConstraintsEnabled(boolean enable) {
        delegate.setForeignKeyConstraintsEnabled(enable);
    }

    @Override
    public boolean enableWriteAheadLogging() {
        return delegate.enableWriteAheadLogging();
    }

    @Override
    public void disableWriteAheadLogging() {
        delegate.disableWriteAheadLogging();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return delegate.isWriteAheadLoggingEnabled();
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return delegate.getAttachedDbs();
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        return delegate.isDatabaseIntegrityOk();
    }

    /**
     * Closes the framework database itself, not only this wrapper.
     */
    @Override
    public void close() {
        delegate.close();
    }
}
