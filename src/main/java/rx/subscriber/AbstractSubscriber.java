package rx.subscriber;

import reactive.Subscriber;

import disposables.Disposable;

import composite.CompositeDisposable;

import streams.Subscription;

import app.velvetec.AppUtils;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractSubscriber<T> implements Subscriber<T>, Disposable {

    public final AtomicReference<Subscription> subscription = new AtomicReference<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final AtomicLong requested = new AtomicLong();

    @Override
    public final void onSubscribe(Subscription s) {
        final AtomicReference<Subscription> subscription = this.subscription;
        final Class<?> cls = getClass();
        Objects.requireNonNull(s, "next is null");
        boolean result;
        if (!subscription.compareAndSet(null, s)) {
            s.cancel();
            if (subscription.get() != SubscriptionHelper.CANCELLED) {
                AppUtils.reportDuplicateSubscription(cls);
            }
            result = false;
        } else {
            result = true;
        }
        if (result) {
            final AtomicLong requested = this.requested;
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
        if (SubscriptionHelper.cancel(subscription)) {
            disposables.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

}
