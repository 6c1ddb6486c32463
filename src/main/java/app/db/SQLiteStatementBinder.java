package app.db;

import android.database.sqlite.SQLiteStatement;

public class SQLiteStatementBinder extends SQLiteProgramBinder {

    public final SQLiteStatement statement;

    public SQLiteStatementBinder(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    /**
     * Returns the number of rows the statement changed.
     */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

}
