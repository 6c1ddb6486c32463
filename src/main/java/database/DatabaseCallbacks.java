package database;

import app.analytics.b_2;
import app.analytics.c_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Forwards every callback to the per-table schemas in the order they were added.
 */
public final class DatabaseCallbacks extends c_2.a_2
{

    /**
     * Order matters. Each dispatch walks this list front to back, and an exception from one schema
     * stops the schemas after it.
     */
    public final List<c_2.a_2> callbacks = new ArrayList<>();

    public DatabaseCallbacks() {
        super(1);
        callbacks.add(new MusicSchema());
        callbacks.add(new PlaylistSchema());
        // RecentSchema and PlayCountStore come from shared instances, so the objects held here are
        // also the ones other holders of getInstance() get.
        RecentSchema recentSchema = RecentSchema.getInstance();
        Intrinsics.checkNotNullExpressionValue(recentSchema, "getInstance()");
        callbacks.add(recentSchema);
        PlayCountStore playCountStore = PlayCountStore.getInstance();
        Intrinsics.checkNotNullExpressionValue(playCountStore, "getInstance()");
        callbacks.add(playCountStore);
        callbacks.add(new PlaybackQueueSchema());
        callbacks.add(new IncexcSchemaCallback());
        callbacks.add(new SearchHistorySchema());

    }


    @Override
    public void b(b_2 db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Every dispatch holds the list lock, so two dispatches never interleave.
        synchronized (this.callbacks) {

            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                c_2.a_2 it = (c_2.a_2)iterator.next();
                it.b(db);
            }

        }
    }


    @Override
    public void c(b_2 db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Unlike the other dispatches, c runs the base class step before the schemas.
        super.c(db);
        synchronized (this.callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                c_2.a_2 it = (c_2.a_2)iterator.next();
                it.c(db);
            }

        }
    }

    @Override
    public void d(b_2 db) {
        Intrinsics.checkNotNullParameter(db, "db");
        synchronized (this.callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                c_2.a_2 it = (c_2.a_2)iterator.next();
                it.d(db);
            }

        }
    }

    /**
     * e is forwarded unchanged. Schemas whose e drops a table (incexc, recent, searchhistory) lose
     * those rows here.
     */
    @Override
    public void e(b_2 db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        synchronized (this.callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                c_2.a_2 it = (c_2.a_2)iterator.next();
                it.e(db, oldVersion, newVersion);
            }

        }
    }

    @Override
    public void f(b_2 db) {
        Intrinsics.checkNotNullParameter(db, "db");
        synchronized (this.callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                c_2.a_2 it = (c_2.a_2)iterator.next();
                it.f(db);
            }

        }
    }

    @Override
    public void g(b_2 db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        synchronized (this.callbacks) {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                c_2.a_2 it = (c_2.a_2)iterator.next();
                it.g(db, oldVersion, newVersion);
            }

        }
    }


}
