/*
 * Keeps a BehaviorSubject that observe() exposes. The private constructor, run once when
 * Holder.INSTANCE loads, subscribes to TickerSupplier's stream and hands each item to a
 * DelegatingCallback built with this holder.
 */
package app.playback;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class LatestValueHolder {

    public static final class Holder {
        public static final LatestValueHolder INSTANCE = new LatestValueHolder();

        /** The callers' name for INSTANCE.observe(). */
        public static Flowable<Long> observe() {
            return INSTANCE.observe();
        }

    }

    public final BehaviorSubject<Long> subject;

    private LatestValueHolder() {
        this.subject = BehaviorSubject.create();
        TickerSupplier tickerSupplier = TickerSupplier.INSTANCE;
        int bufferSize = Flowable.bufferSize();
        Flowable<Long> suppliedFlowable = Flowable.defer(tickerSupplier);
        suppliedFlowable.doOnNext(new app.background.DelegatingCallback(this, 1)).subscribe();
    }

    public Flowable<Long> observe() {
        // New subscribers get the most recent value at once, and a slow subscriber sees only the
        // newest one.
        return subject.toFlowable(BackpressureStrategy.LATEST);
    }
}
