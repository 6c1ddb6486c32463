/*
 * Collects the table, columns, selection with its arguments and order for one SELECT. It then
 * turns them into a Query whose SQL comes from SupportSQLiteQueryBuilder.
 */
package app.analytics;

import androidx.sqlite.db.SupportSQLiteQueryBuilder;

/** Fields of a SELECT on one table; build() makes the query through SupportSQLiteQueryBuilder. */
public final class QueryBuilder {
    public final String table;
    public String[] columns;
    public String selection;
    public Object[] selectionArgs;
    public String orderBy;

    public QueryBuilder(String table) {
        this.table = table;
    }

    public QueryBuilder setProjection(String[] columns) {
        this.columns = columns;
        return this;
    }

    public QueryBuilder setSelection(String selection) {
        this.selection = selection;
        return this;
    }

    public QueryBuilder setSelectionArgs(Object... selectionArgs) {
        this.selectionArgs = selectionArgs;
        return this;
    }

    public Query build() {
        SupportSQLiteQueryBuilder builder = SupportSQLiteQueryBuilder.builder(table)
                .columns(columns)
                .selection(selection, selectionArgs)
                .orderBy(orderBy);
        // Only the SQL text is taken from the built query. The selection arguments are passed on
        // as given, for Query to bind later.
        return new Query(builder.create().getSql(), selectionArgs);
    }

    public Query create() {
        return build();
    }
}
