/*
 * Mirrors the source until it fails, then asks resumeFunction for a fallback Publisher built from
 * the error and continues with it in the same subscription. The subscriber is a
 * SubscriptionArbiter, so downstream requests go to whichever upstream is current and outstanding
 * demand carries over to the fallback. Items from the primary source are counted so that, at the
 * switch, the arbiter's demand is reduced by what was already delivered.
 */
package reactive.operators;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionArbiter;

import java.util.Objects;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Publisher;
import io.reactivex.rxjava3.exceptions.Exceptions;

public final class FlowableOnErrorResumeNext<T> extends AbstractFlowableWithUpstream<T, T> {
    public final Function<? super Throwable, ? extends Publisher<? extends T>> resumeFunction;

    public FlowableOnErrorResumeNext(Flowable<T> source, Function<? super Throwable, ? extends Publisher<? extends T>> resumeFunction) {
        super(source);
        this.resumeFunction = resumeFunction;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        ResumeNextSubscriber<T> parent = new ResumeNextSubscriber<>(observer, this.resumeFunction);
        // Downstream subscribes to the arbiter before the source does, so requests made in its
        // onSubscribe are held until an upstream subscription arrives.
        observer.onSubscribe(parent);
        this.source.subscribe(parent);
    }

    public static final class ResumeNextSubscriber<T> extends SubscriptionArbiter implements FlowableSubscriber<T> {
        private static final long serialVersionUID = 4063763155303814625L;
        public final Subscriber<? super T> downstream;
        /**
         * Set on the first error and also on completion, so it marks that the primary source is
         * finished.
         */
        public boolean hasError;
        public boolean completed;
        public long producedCount;
        public final Function<? super Throwable, ? extends Publisher<? extends T>> resumeFunction;

        public ResumeNextSubscriber(Subscriber<? super T> downstream, Function<? super Throwable, ? extends Publisher<? extends T>> resumeFunction) {
            super(false);
            this.downstream = downstream;
            this.resumeFunction = resumeFunction;
        }

        @Override
        public void onSubscribe(Subscription s) {
            setSubscription(s);
        }

        @Override
        public void onNext(T t) {
            if (!this.completed) {
                if (!this.hasError) {
                    // Only primary-source items are counted, because the counter is used once, at
                    // the switch.
                    this.producedCount++;
                }
                this.downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            // After the switch, errors from the fallback go downstream. Errors arriving after
            // completion go to RxJavaPlugins.
            if (this.hasError) {
                if (this.completed) {
                    RxJavaPlugins.onError(t);
                    return;
                }
                this.downstream.onError(t);
                return;
            }
            this.hasError = true;
            Publisher publisher;
            try {
                Object next = this.resumeFunction.apply(t);
                Objects.requireNonNull(next, "The nextSupplier returned a null Publisher");
                publisher = (Publisher) next;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // If the function throws or returns null, downstream receives both the original
                // error and the new one together, and no fallback is subscribed.
                this.downstream.onError(new CompositeException(t, e));
                return;
            }
            long c = this.producedCount;
            if (c != 0) {
                // For example, downstream requested 10 and the source sent 3 and then failed, so
                // produced(3) leaves 7, and the fallback's subscription is asked for 7.
                produced(c);
            }
            publisher.subscribe(this);
        }

        @Override
        public void onComplete() {
            if (!this.completed) {
                this.completed = true;
                // Setting hasError as well routes any later error to the completed branch, which
                // reports it to RxJavaPlugins.
                this.hasError = true;
                this.downstream.onComplete();
            }
        }
    }
}
