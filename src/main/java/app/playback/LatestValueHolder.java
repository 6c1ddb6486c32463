package app.playback;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import app.background.DelegatingCallback;
import flowables.PeekingFlowable;
import flowables.SuppliedFlowable;
import streams.FlowStream;
import subjects.LatestSubject;

public class LatestValueHolder {

    /**
     * Lazy singleton: the instance and its ticker subscription are created on first access to
     * Holder.INSTANCE.
     */
    public static final class Holder {
        public static final LatestValueHolder INSTANCE = new LatestValueHolder();

    }

    public final LatestSubject<Long> subject;

    private LatestValueHolder() {
        this.subject = new LatestSubject<>(null);
        TickerSupplier tickerSupplier = TickerSupplier.INSTANCE;
        int bufferSize = FlowStream.bufferSize;
        SuppliedFlowable suppliedFlowable = new SuppliedFlowable(tickerSupplier);
        // The subscription is not stored, so the ticker keeps running from first access for the
        // life of the process.
        new PeekingFlowable(suppliedFlowable, new DelegatingCallback(this, 1)).subscribe();
    }

    public FlowStream<Long> observe() {
        return subject.toFlowable(BackpressureStrategy.LATEST);
    }
}
