/*
 * Turns content-provider queries into Rx streams. createQuery emits a runnable query once on
 * subscribe and again each time the provider notifies its uri, and QueryObservable wraps the
 * stream. Notifications arrive through a main-looper Handler and then move to the given scheduler.
 * Each subscription registers its own observer.
 */
package storage;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

/** Observable queries on a content provider: each runs again when its uri is notified. */
public final class ContentStore {
    private final ContentResolver contentResolver;
    private final Scheduler scheduler;
    /**
     * A ContentObserver delivers onChange through a Handler, so this one puts every change
     * callback on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ContentStore(ContentResolver contentResolver, Scheduler scheduler) {
        this.contentResolver = contentResolver;
        this.scheduler = scheduler;
    }

    public QueryObservable createQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                       String sortOrder, boolean notifyForDescendants) {
        // The lambda only captures the query arguments. A downstream caller runs it to get a fresh
        // cursor for each emission.
        QueryObservable.SqlQuery run = () -> contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        Observable<QueryObservable.SqlQuery> source = Observable.<QueryObservable.SqlQuery>create(emitter -> {
            ContentObserver observer = new ContentObserver(handler) {
                @Override
                public void onChange(boolean selfChange) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(run);
                    }
                }
            };
            contentResolver.registerContentObserver(uri, notifyForDescendants, observer);
            // Unregistering on dispose keeps the observer from outliving its subscriber.
            emitter.setCancellable(() -> contentResolver.unregisterContentObserver(observer));
            // The first emission comes after registration, so a change that lands during the first
            // query still causes another run.
            if (!emitter.isDisposed()) {
                emitter.onNext(run);
            }
        }).observeOn(scheduler);
        return new QueryObservable(source);
    }

    /** Same as createQuery. */
    public QueryObservable a(Uri uri, String[] projection, String selection, String[] selectionArgs,
                             String sortOrder, boolean notifyForDescendants) {
        return createQuery(uri, projection, selection, selectionArgs, sortOrder, notifyForDescendants);
    }
}
