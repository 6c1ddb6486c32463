/*
 * Short-named extension functions on RxJava Observable that forward straight to map, or to
 * subscribe with next, error and complete callbacks. The two m overloads are told apart by their
 * arguments: one function maps, and three callbacks subscribe.
 */
package app.search3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// The short rx names AddTracksFragment calls (m = map or subscribe, o = subscribe).
internal fun <T : Any, R : Any> Observable<T>.m(mapper: Function<in T, out R>): Observable<R> = map(mapper)

internal fun <T : Any> Observable<T>.m(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)

internal fun <T : Any> Observable<T>.o(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)
