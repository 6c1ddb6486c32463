/*
 * Wraps a SQLite open helper so that reads can be observed. insert, update and delete push the
 * changed table into a shared trigger subject, and createQuery reruns its query whenever a pushed
 * set contains its table. Transactions are tracked per thread as a ThreadLocal chain. While one is
 * open, change sets are only collected; a successful end hands them to the parent or, at the
 * outermost level, emits them, while a failed end emits nothing.
 */
package storage;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * The app database with observable queries: every write through this class notifies the queries
 * on the tables it changed, once the outermost transaction (if any) has ended successfully.
 */
public final class Database implements Closeable {
    private final SupportSQLiteOpenHelper helper;
    private final Scheduler scheduler;
    /**
     * It is serialized so that several writing threads can call onNext at once. Being a
     * PublishSubject, it shows subscribers only the changes made after they subscribe.
     */
    private final Subject<Set<String>> triggers = PublishSubject.<Set<String>>create().toSerialized();
    /**
     * Holds the innermost open transaction of the current thread. Each one keeps its parent,
     * forming a stack that newTransaction pushes and end pops.
     */
    private final ThreadLocal<DatabaseTransaction> transactions = new ThreadLocal<>();

    public Database(SupportSQLiteOpenHelper helper, Scheduler scheduler) {
        this.helper = helper;
        this.scheduler = scheduler;
    }

    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    /** Same as getReadableDatabase. */
    public SupportSQLiteDatabase getReadable() {
        return getReadableDatabase();
    }

    /** Same as getReadableDatabase. */
    public SupportSQLiteDatabase getReadableSource() {
        return getReadableDatabase();
    }

    /** Same as getReadableDatabase. */
    public SupportSQLiteDatabase getCursorSource() {
        return getReadableDatabase();
    }

    /** Same as getWritableDatabase. */
    public SupportSQLiteDatabase getWritable() {
        return getWritableDatabase();
    }

    /** Same as getWritableDatabase. */
    public SupportSQLiteDatabase getWritableSource() {
        return getWritableDatabase();
    }

    /** A query that runs again each time {@code table} changes. */
    public QueryObservable createQuery(String table, SupportSQLiteQuery query) {
        QueryObservable.SqlQuery run = () -> {
            // This is checked when the query runs, on the consumer's thread, not when createQuery
            // is called, so that thread must have no open transaction here.
            if (transactions.get() != null) {
                throw new IllegalStateException("Cannot execute observable query in a transaction.");
            }
            return getReadableDatabase().query(query);
        };
        // startWithItem gives each subscriber one immediate run. After that, only trigger sets
        // containing the table pass; a set holding songs and albums, for example, reruns queries
        // on either table.
        Observable<QueryObservable.SqlQuery> source = triggers
                .filter(tables -> tables.contains(table))
                .map(tables -> run)
                .startWithItem(run)
                .observeOn(scheduler);
        return new QueryObservable(source);
    }

    /** Same as createQuery. */
    public QueryObservable a(String table, SupportSQLiteQuery query) {
        return createQuery(table, query);
    }

    public Cursor query(SupportSQLiteQuery query) {
        return getReadableDatabase().query(query);
    }

    public long insert(String table, int conflictAlgorithm, ContentValues values) {
        long rowId = getWritableDatabase().insert(table, conflictAlgorithm, values);
        // A rowId of -1 means no row was inserted, so no query is notified.
        if (rowId != -1) {
            notifyChanged(Collections.singleton(table));
        }
        return rowId;
    }

    public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, String... whereArgs) {
        int rows = getWritableDatabase().update(table, conflictAlgorithm, values, whereClause, whereArgs);
        // An update that touches no rows notifies nothing; delete below follows the same rule.
        if (rows > 0) {
            notifyChanged(Collections.singleton(table));
        }
        return rows;
    }

    public int delete(String table, String whereClause, String... whereArgs) {
        int rows = getWritableDatabase().delete(table, whereClause, whereArgs);
        if (rows > 0) {
            notifyChanged(Collections.singleton(table));
        }
        return rows;
    }

    /** Tells the queries on these tables that they changed; deferred to the end of a transaction. */
    public void notifyChanged(Set<String> tables) {
        DatabaseTransaction transaction = transactions.get();
        // Inside a transaction the tables are only recorded, and the set drops duplicates, so two
        // writes to one table give one later notification.
        if (transaction != null) {
            transaction.changed.addAll(tables);
        } else {
            triggers.onNext(tables);
        }
    }

    /** Starts a (possibly nested) transaction on this thread; end() it in a finally block. */
    public DatabaseTransaction newTransaction() {
        // The new transaction links to the thread's current one as its parent before replacing it,
        // and each level also opens a nested SQLite transaction.
        DatabaseTransaction transaction = new DatabaseTransaction(transactions.get());
        transactions.set(transaction);
        getWritableDatabase().beginTransaction();
        return transaction;
    }

    /** Same as newTransaction. */
    public DatabaseTransaction beginTransaction() {
        return newTransaction();
    }

    @Override
    public void close() {
        helper.close();
    }

    public interface Transaction extends Closeable {
        void markSuccessful();

        void end();

        @Override
        void close();
    }

    public interface DatabaseTransaction2 extends Transaction {
    }

    /**
     * Being an inner class, it reaches the enclosing database's ThreadLocal, writable database and
     * trigger subject.
     */
    public final class DatabaseTransaction implements DatabaseTransaction2 {
        final DatabaseTransaction parent;
        final Set<String> changed = new LinkedHashSet<>();
        /**
         * Only markSuccessful sets this. If it stays false, end drops this level's changes.
         */
        private boolean successful;

        DatabaseTransaction(DatabaseTransaction parent) {
            this.parent = parent;
        }

        @Override
        public void markSuccessful() {
            successful = true;
            // This also marks the SQLite level successful; without it, endTransaction rolls that
            // level back.
            getWritableDatabase().setTransactionSuccessful();
        }

        /** Same as markSuccessful. */
        public void setSuccessful() {
            markSuccessful();
        }

        @Override
        public void end() {
            // end must run on the thread that began the transaction and in stack order. Ending an
            // outer transaction while an inner one is open throws.
            if (transactions.get() != this) {
                throw new IllegalStateException("Not in this transaction.");
            }
            // The stack is popped before endTransaction, so the thread's state is restored even if
            // endTransaction throws.
            transactions.set(parent);
            getWritableDatabase().endTransaction();
            if (!successful) {
                return;
            }
            // Nested changes move up to the parent, and only the outermost level emits. If the
            // inner level wrote songs and the outer wrote playlists, one set holding both is
            // emitted.
            if (parent != null) {
                parent.changed.addAll(changed);
            } else if (!changed.isEmpty()) {
                // An empty set is not emitted, so a successful transaction with no writes notifies
                // nothing.
                triggers.onNext(changed);
            }
        }

        @Override
        public void close() {
            // close lets the transaction work with try-with-resources. It ends the transaction as
            // failed unless markSuccessful was called first.
            end();
        }
    }
}
