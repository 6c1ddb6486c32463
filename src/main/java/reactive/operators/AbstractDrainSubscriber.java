/*
 * Serves as the base for operators that request everything from upstream but hold at most one
 * pending value for downstream, kept in a single atomic slot that subclasses fill from onNext.
 * Downstream demand builds up in requested. The object's own integer counts pending drain calls.
 * Only the thread that raises it from zero runs the loop, and calls that arrive meanwhile make
 * that thread loop again.
 */
package reactive.operators;

import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import org.reactivestreams.Subscription;
import org.reactivestreams.Subscriber;

public abstract class AbstractDrainSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
    private static final long serialVersionUID = -5050301752721603566L;
    public final Subscriber<? super R> downstream;
    public Throwable error;
    public volatile boolean cancelled;
    public volatile boolean done;
    /**
     * Holds only the newest unsent value; a later value replaces one that has not yet been taken.
     */
    public final AtomicReference<R> queue = new AtomicReference<>();
    public final AtomicLong requested = new AtomicLong();
    public Subscription upstream;

    public AbstractDrainSubscriber(Subscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    public void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        Subscriber<? super R> a = this.downstream;
        AtomicLong n = this.requested;
        AtomicReference<R> q = this.queue;
        int missed = 1;
        do {
            long e = 0;
            while (e != n.get()) {
                boolean d = this.done;
                R v = q.getAndSet(null);
                boolean empty = v == null;
                // done is read before the value is taken, so a value stored just before completion
                // is still emitted ahead of onComplete.
                if (checkTerminated(d, empty, a, q)) {
                    return;
                }
                if (empty) {
                    break;
                }
                a.onNext(v);
                e++;
            }
            // Runs when demand is used up, even when requested is 0, so a completion with an empty
            // slot is delivered without waiting for a request.
            if (e == n.get()) {
                boolean d2 = this.done;
                boolean empty2 = q.get() == null;
                if (checkTerminated(d2, empty2, a, q)) {
                    return;
                }
            }
            if (e != 0) {
                BackpressureHelper.produced(n, e);
            }
            // Subtracts the calls handled; a nonzero result means drain was called again during
            // this pass, so the loop repeats.
            missed = addAndGet(-missed);
        } while (missed != 0);
    }

    public boolean checkTerminated(boolean d, boolean empty, Subscriber<?> a, AtomicReference<R> q) {
        if (this.cancelled) {
            q.lazySet(null);
            return true;
        } else if (d) {
            Throwable e = this.error;
            // An error is sent at once and drops any pending value. A normal completion waits
            // until the slot is empty.
            if (e != null) {
                q.lazySet(null);
                a.onError(e);
                return true;
            } else if (!empty) {
                return false;
            } else {
                a.onComplete();
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            this.upstream.cancel();
            // With no drain running, the slot is cleared here and the count stays raised, so later
            // drain calls return at once. A running drain sees cancelled at its next check.
            if (getAndIncrement() == 0) {
                this.queue.lazySet(null);
            }
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(Throwable t) {
        // error is written before the volatile done, so a drain that sees done also sees the
        // error.
        this.error = t;
        this.done = true;
        drain();
    }

    @Override
    public void onComplete() {
        this.done = true;
        drain();
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            BackpressureHelper.add(this.requested, n);
            drain();
        }
    }
}
