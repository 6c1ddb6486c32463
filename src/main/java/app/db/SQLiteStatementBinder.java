/*
 * Extends the program binder with the execute and query operations of SupportSQLiteStatement,
 * forwarding each one to the wrapped SQLiteStatement.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public class SQLiteStatementBinder extends SQLiteProgramBinder implements SupportSQLiteStatement {

    /**
     * This is the same object passed to the parent, kept here with its SQLiteStatement type so the
     * execute methods can be called without a cast.
     */
    public final SQLiteStatement statement;

    public SQLiteStatementBinder(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return statement.simpleQueryForString();
    }

}
