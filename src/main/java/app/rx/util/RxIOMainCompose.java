/*
 * A single transformer for all five RxJava source types. Each apply adds the same subscribeOn(io)
 * and observeOn(main) pair to the upstream, so one instance can be passed to compose on an
 * Observable, Flowable, Single, Maybe or Completable.
 */
package app.rx.util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.MaybeTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/** compose(new RxIOMainCompose()): the work runs on the io scheduler, results arrive on the main thread. */
public final class RxIOMainCompose<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>,
        SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

    /**
     * subscribeOn runs the subscription and the upstream's work on the io pool. observeOn then
     * delivers each item, error and completion on the main thread.
     */
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // Operators chained after this compose run on the main thread, so heavy steps must come
        // before it.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Flowable's observeOn holds items in a bounded buffer and keeps backpressure, so a fast
     * upstream is slowed rather than allowed to overflow.
     */
    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // A Single's one success or its error arrives on the main thread.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A Completable has no items, so only its completion or error moves to the main thread.
     */
    @Override
    public CompletableSource apply(Completable upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
