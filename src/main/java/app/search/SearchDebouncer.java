package app.search;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import reactive.operators.FlowableFromObservable;
import reactive.operators.FlowableOnBackpressureDrop;
import reactive.operators.FlowableOnBackpressureError;
import reactive.operators.FlowableOnBackpressureLatest;

import md.ObservableFromPublisher;

/**
 * Holds the search text subject and builds the 300 ms timed stream of search text from it.
 */
public final class SearchDebouncer {
    public static final SearchDebouncer INSTANCE = null;
    public static final io.reactivex.rxjava3.subjects.PublishSubject<String> searchSubject = new io.reactivex.rxjava3.subjects.PublishSubject<>();

    public static final Observable getDebouncedSearch() {
        io.reactivex.rxjava3.subjects.PublishSubject subject = searchSubject;
        // With LATEST, a slow consumer sees only the newest search text, and older values are
        // dropped rather than queued.
        BackpressureStrategy strategy = BackpressureStrategy.LATEST;
        // static read keeps Flowable's class initialization
        int bufferSize = Flowable.BUFFER_SIZE;
        Objects.requireNonNull(subject, "source is null");
        Objects.requireNonNull(strategy, "strategy is null");
        Flowable flowable = new FlowableFromObservable<>(subject);
        // The strategy is fixed to LATEST above, so only the FlowableOnBackpressureLatest branch
        // runs here.
        switch (strategy) {
            case DROP:
                flowable = new FlowableOnBackpressureDrop<>(flowable);
                break;
            case LATEST:
                flowable = new FlowableOnBackpressureLatest<>(flowable);
                break;
            case MISSING:
                break;
            case ERROR:
                flowable = new FlowableOnBackpressureError<>(flowable);
                break;
            default:
                flowable = flowable.onBackpressureBuffer();
                break;
        }
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = vd.a_2.b;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The 300 ms window is timed on scheduler vd.a_2.b, so changing the amount or the unit
        // changes how long typing must pause.
        Flowable timed = new kd.d_2<>(flowable, 300L, unit, scheduler).c();
        // Converted back so callers keep getting an Observable while the backpressure handling
        // above stays in the chain.
        return new ObservableFromPublisher<>(timed);
    }
}
