package app.search;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

/**
 * Holds the search text subject and builds the 300 ms timed stream of search text from it.
 */
public final class SearchDebouncer {
    public static final SearchDebouncer INSTANCE = null;
    public static final PublishSubject<String> searchSubject = PublishSubject.create();

    public static final Observable<String> getDebouncedSearch() {
        // Only the latest text is kept while the debounce waits.
        Flowable<String> flowable = searchSubject.toFlowable(BackpressureStrategy.LATEST);
        // The 300 ms window is timed on the computation scheduler, so changing the amount or the
        // unit changes how long typing must pause.
        Flowable<String> timed = flowable.debounce(300L, TimeUnit.MILLISECONDS, Schedulers.computation());
        // Converted back so callers keep getting an Observable while the backpressure handling
        // above stays in the chain.
        return timed.toObservable();
    }
}
