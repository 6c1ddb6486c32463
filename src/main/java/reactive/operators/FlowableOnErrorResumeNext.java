package reactive.operators;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionArbiter;

import java.util.Objects;

import reactive.core.AppConfig;
import reactive.core.Subscriber;
import reactive.functions.Consumer3;
import reactive.plugins.ErrorReporter;
import reactive.streams.Disposable;
import reactive.streams.Observer;
import reactive.streams.Publisher;
import util.CountFormatter;

/**
 * On the first upstream error, switches to the Publisher returned by resumeFunction and continues
 * the same downstream.
 */
public final class FlowableOnErrorResumeNext<T> extends AbstractFlowableWithUpstream<T, T> {
    public final Consumer3<? super Throwable, ? extends Publisher<? extends T>> resumeFunction;

    public FlowableOnErrorResumeNext(AppConfig<T> source, Consumer3<? super Throwable, ? extends Publisher<? extends T>> resumeFunction) {
        super(source);
        this.resumeFunction = resumeFunction;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ResumeNextSubscriber<T> parent = new ResumeNextSubscriber<>(observer, this.resumeFunction);
        // The downstream gets the arbiter before upstream starts, so its requests are held and
        // passed to each source in turn.
        observer.onSubscribe(parent);
        this.source.subscribe(parent);
    }

    public static final class ResumeNextSubscriber<T> extends SubscriptionArbiter implements Subscriber<T> {
        private static final long serialVersionUID = 4063763155303814625L;
        public final Observer<? super T> downstream;
        public boolean hasError;
        public boolean completed;
        public long producedCount;
        public final Consumer3<? super Throwable, ? extends Publisher<? extends T>> resumeFunction;

        public ResumeNextSubscriber(Observer<? super T> downstream, Consumer3<? super Throwable, ? extends Publisher<? extends T>> resumeFunction) {
            // false: setSubscription does not cancel the previous subscription when it replaces
            // it.
            super(false);
            this.downstream = downstream;
            this.resumeFunction = resumeFunction;
        }

        @Override
        public void onSubscribe(Disposable s) {
            setSubscription(s);
        }

        @Override
        public void onNext(T t) {
            if (!this.completed) {
                // Only items from the original source are counted. The count is used once, at the
                // switch.
                if (!this.hasError) {
                    this.producedCount++;
                }
                this.downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            // After the switch, errors from the fallback go downstream. Errors arriving after
            // completion go to ErrorReporter.
            if (this.hasError) {
                if (this.completed) {
                    ErrorReporter.report(t);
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
                CountFormatter.logError(e);
                // If the resume function throws or returns null, the downstream gets both errors
                // together in a CompositeException.
                this.downstream.onError(new CompositeException(t, e));
                return;
            }
            long c = this.producedCount;
            // Subtracts the items already delivered from the outstanding demand. For example, 10
            // requested and 4 delivered leaves 6 requested from the fallback.
            if (c != 0) {
                produced(c);
            }
            publisher.subscribe(this);
        }

        @Override
        public void onComplete() {
            if (!this.completed) {
                this.completed = true;
                // Setting hasError blocks a later error from starting a resume.
                this.hasError = true;
                this.downstream.onComplete();
            }
        }
    }
}
