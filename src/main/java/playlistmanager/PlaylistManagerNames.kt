package playlistmanager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import compat.ColorResolver
import dragsort.DragSortHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

// The calls of the playlist manager page under the short names its code uses.

/** subscribe(onNext, onError, onComplete). */
internal fun <T : Any> Observable<T>.m(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)

/** subscribeOn(scheduler). */
internal fun <T : Any> Observable<T>.p(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler)

/** observeOn(scheduler). */
internal fun <T : Any> Observable<T>.j(scheduler: Scheduler): Observable<T> = observeOn(scheduler)

/** map(mapper). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.i(mapper: Function<*, *>): Observable<Any> = map(mapper as Function<in T, out Any>)

/** flatMap(mapper); a Flowable the mapper returns is followed as an Observable. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.f(mapper: Function<*, *>): Observable<Any> = flatMap { value ->
    when (val result = (mapper as Function<Any, Any>).apply(value)) {
        is Flowable<*> -> (result as Flowable<Any>).toObservable()
        else -> result as ObservableSource<Any>
    }
}

/** The page's schedulers: io() for the work, a for the main thread. */
internal object PageSchedulers {
    fun io(): Scheduler = Schedulers.io()
    val a: Scheduler get() = AndroidSchedulers.mainThread()
}

internal fun ColorResolver.b(context: Context, colorRes: Int): Int = resolve(context, colorRes)

internal fun RecyclerView.g(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

internal fun RecyclerView.h(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)

/** The list's touch listeners, of which the page only adds one. */
internal val RecyclerView.P: TouchListeners get() = TouchListeners(this)

internal class TouchListeners(private val list: RecyclerView) {
    fun add(listener: RecyclerView.OnItemTouchListener) = list.addOnItemTouchListener(listener)
}

/** The adapter's observers, of which the page only registers one. */
internal val RecyclerView.Adapter<*>.a: AdapterObservers get() = AdapterObservers(this)

internal class AdapterObservers(private val adapter: RecyclerView.Adapter<*>) {
    fun registerObserver(observer: RecyclerView.AdapterDataObserver) = adapter.registerAdapterDataObserver(observer)
}

internal var DragSortHelper.n: Int
    get() = viewHandleId
    set(value) { viewHandleId = value }

internal var DragSortHelper.a: DragSortHelper.OnItemMovedListener?
    get() = onItemMovedListener
    set(value) { onItemMovedListener = value }

internal val DragSortHelper.e: RecyclerView.OnScrollListener get() = scrollListener
