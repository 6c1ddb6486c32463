package app.playlist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit

// The RxJava (and list helper) calls of the playlist pages under the short names their code uses.

/** subscribe(onNext, onError, onComplete). */
internal fun <T : Any> Observable<T>.o(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)

/** subscribe(onNext, onError, onComplete). */
internal fun <T : Any> Observable<T>.m(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)

/** doOnError(onError). */
internal fun <T : Any> Observable<T>.f(onError: Consumer<in Throwable>): Observable<T> = doOnError(onError)

/** subscribe(), results dropped. */
internal fun <T : Any> Observable<T>.l(): Disposable = subscribe()

/** compose(transformer). */
internal fun <T : Any> Observable<T>.b(transformer: ObservableTransformer<T, T>): Observable<T> = compose(transformer)

/** debounce(timeout, unit): only the last item of a burst. */
internal fun <T : Any> Observable<T>.g(timeout: Long, unit: TimeUnit): Observable<T> = debounce(timeout, unit)

/** clear(): disposes the held subscriptions and keeps the container usable. */
internal fun CompositeDisposable.d() = clear()

/** add(disposable). */
internal fun CompositeDisposable.b(disposable: Disposable) = add(disposable)

/** The default subscribe callbacks: c = no-op completion, e = error with no handler (to RxJavaPlugins). */
internal object RxDefaults {
    @JvmField val c: Action = Functions.EMPTY_ACTION
    @JvmField val e: Consumer<Throwable> = Functions.ON_ERROR_MISSING
}

/** RecyclerHelper.applyEntrance under the name the Playlists page calls it by. */
internal fun app.player.tasks.RecyclerHelper.addAnimations(list: androidx.recyclerview.widget.RecyclerView, playNow: Boolean) =
    applyEntrance(list, playNow)
