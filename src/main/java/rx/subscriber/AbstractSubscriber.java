/*
 * Base class for Flowable subscribers that also act as a Disposable. It keeps one upstream
 * Subscription and requests an unbounded amount once subscribed. Cancelling that subscription
 * disposes the resources collected in disposables. Subclasses supply onNext, onError and
 * onComplete.
 */
package rx.subscriber;

import io.reactivex.rxjava3.core.FlowableSubscriber;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.reactivestreams.Subscription;

import io.reactivex.rxjava3.internal.util.EndConsumerHelper;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractSubscriber<T> implements FlowableSubscriber<T>, Disposable {

    public final AtomicReference<Subscription> subscription = new AtomicReference<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final AtomicLong requested = new AtomicLong();

    @Override
    public final void onSubscribe(Subscription s) {
        final AtomicReference<Subscription> subscription = this.subscription;
        final Class<?> cls = getClass();
        Objects.requireNonNull(s, "next is null");
        boolean result;
        // Only the first Subscription is kept. A later one is cancelled and is reported as a
        // double subscription unless this subscriber was already disposed.
        if (!subscription.compareAndSet(null, s)) {
            s.cancel();
            if (subscription.get() != SubscriptionHelper.CANCELLED) {
                EndConsumerHelper.reportDoubleSubscription(cls);
            }
            result = false;
        } else {
            result = true;
        }
        if (result) {
            final AtomicLong requested = this.requested;
            // Any amount recorded before subscribing is forwarded first, and then Long.MAX_VALUE
            // asks for an unbounded stream.
            long v = requested.getAndSet(0L);
            if (v != 0L) {
                s.request(v);
            }
            // request an unbounded amount
            SubscriptionHelper.deferredRequest(this.subscription, requested, Long.MAX_VALUE);
        }
    }

    @Override
    public final void dispose() {
        // The composite is disposed only by the call that actually cancels, so repeated dispose
        // calls do nothing.
        if (SubscriptionHelper.cancel(subscription)) {
            disposables.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

}
