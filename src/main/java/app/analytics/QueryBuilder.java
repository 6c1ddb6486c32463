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

    public Query build() {
        SupportSQLiteQueryBuilder builder = SupportSQLiteQueryBuilder.builder(table)
                .columns(columns)
                .selection(selection, selectionArgs)
                .orderBy(orderBy);
        return new Query(builder.create().getSql(), selectionArgs);
    }

    public Query create() {
        return build();
    }
}
