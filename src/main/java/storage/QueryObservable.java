package storage;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

/**
 * Emits a query to run each time one of its tables (or its content uri) changes, starting with
 * one emission at subscription.
 */
public final class QueryObservable extends Observable<QueryObservable.SqlQuery> {

    /** Runs the query; the caller closes the cursor. May return null. */
    public interface SqlQuery {
        Cursor run();
    }

    private final Observable<SqlQuery> upstream;

    QueryObservable(Observable<SqlQuery> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Observer<? super SqlQuery> observer) {
        upstream.subscribe(observer);
    }

    /** Maps every row of each run to one item; a null cursor gives no emission. */
    public <T> Observable<List<T>> mapToList(Function<Cursor, T> mapper) {
        return upstream.concatMap(query -> {
            Cursor cursor = query.run();
            if (cursor == null) {
                return Observable.empty();
            }
            try {
                List<T> items = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    items.add(mapper.apply(cursor));
                }
                return Observable.just(items);
            } finally {
                cursor.close();
            }
        });
    }

    /** Maps the first row of each run; runs with no row emit nothing. */
    public <T> Observable<T> mapToOne(Function<Cursor, T> mapper) {
        return upstream.concatMap(query -> {
            Cursor cursor = query.run();
            if (cursor == null) {
                return Observable.empty();
            }
            try {
                return cursor.moveToNext() ? Observable.just(mapper.apply(cursor)) : Observable.empty();
            } finally {
                cursor.close();
            }
        });
    }

    /** Same as mapToList. */
    public <T> Observable<List<T>> t(Function<Cursor, T> mapper) {
        return mapToList(mapper);
    }
}
