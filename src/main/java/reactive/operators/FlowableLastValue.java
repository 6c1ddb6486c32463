/*
 * Keeps only the latest upstream value while downstream has no demand. Upstream runs unbounded,
 * each item overwrites the single pending slot, and a later request emits whatever is newest.
 */
package reactive.operators;

import io.reactivex.rxjava3.core.Flowable;
import org.reactivestreams.Subscriber;

public final class FlowableLastValue<T> extends AbstractFlowableWithUpstream<T, T> {
    public FlowableLastValue(Flowable<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        this.source.subscribe(new LastValueSubscriber<>(observer));
    }

    public static final class LastValueSubscriber<T> extends AbstractDrainSubscriber<T, T> {
        private static final long serialVersionUID = 163080509307634843L;

        public LastValueSubscriber(Subscriber<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void onNext(T t) {
            // For example, with no requests, items 1, 2 and 3 leave only 3 pending, and request(1)
            // then emits 3.
            this.queue.lazySet(t);
            drain();
        }
    }
}
