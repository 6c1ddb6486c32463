/*
 * Holds a finished SELECT string and its arguments so a SupportSQLite database can run it. The
 * arguments are bound only when the statement runs.
 */
package app.analytics;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/** A built SELECT with its bound arguments, made by QueryBuilder. */
public final class Query implements SupportSQLiteQuery {
    private final String sql;
    private final Object[] args;

    Query(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        SimpleSQLiteQuery.bind(statement, args);
    }

    @Override
    public int getArgCount() {
        // A null argument array counts as zero arguments.
        return args == null ? 0 : args.length;
    }
}
