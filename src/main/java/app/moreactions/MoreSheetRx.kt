package app.moreactions

import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import viewbinding.MoreActionsBinding

// The RxJava calls of the more sheets under the short names their code uses.

/** map(mapper). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.i(mapper: Function<*, *>): Observable<Any> = map(mapper as Function<in T, out Any>)

/** map(mapper), for a step after another map. */
internal fun <T : Any> Observable<T>.f(mapper: Function<*, *>): Observable<Any> = i(mapper)

/** subscribe(onNext, onError, onComplete). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.m(onNext: Consumer<*>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext as Consumer<in T>, onError, onComplete)

// MoreActionsBinding's views under the layout ids the album and artist sheets read; the binding
// takes the description before the title.
internal val MoreActionsBinding.container: LinearLayout get() = actionsContainer
internal val MoreActionsBinding.cover: ShapeableImageView get() = coverView
internal val MoreActionsBinding.description: TextView get() = titleView
internal val MoreActionsBinding.title: TextView get() = subtitleView
