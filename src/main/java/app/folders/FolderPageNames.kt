package app.folders

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// The RxJava calls of the folder pages (file explorer, hidden folders) under the short names their code uses.

/** subscribe(onNext, onError, onComplete). */
internal fun <T : Any> Observable<T>.o(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)

/** subscribe(onNext, onError, onComplete). */
internal fun <T : Any> Observable<T>.m(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)

/** subscribe(), results dropped. */
internal fun <T : Any> Observable<T>.l(): Disposable = subscribe()

/** compose(transformer). */
internal fun <T : Any> Observable<T>.b(transformer: ObservableTransformer<T, T>): Observable<T> = compose(transformer)

/** subscribeOn(scheduler). */
internal fun <T : Any> Observable<T>.q(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler)

/** subscribeOn(scheduler). */
internal fun <T : Any> Observable<T>.p(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler)

/** observeOn(scheduler). */
internal fun <T : Any> Observable<T>.j(scheduler: Scheduler): Observable<T> = observeOn(scheduler)

/** map(mapper). */
internal fun <T : Any, R : Any> Observable<T>.i(mapper: Function<in T, out R>): Observable<R> = map(mapper)

/** doOnEach(onNext, onError, onComplete, onAfterTerminate). */
internal fun <T : Any> Observable<T>.d(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action, onAfterTerminate: Action): Observable<T> =
    doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).doAfterTerminate(onAfterTerminate)
