/*
 * Extension aliases that forward to the members named in each body: the recycler view,
 * setRecyclerAdapter, the fragment's context, the ad object itself, and two subscribe wrappers, o
 * and m, that do the same thing.
 */
package app.ui.folder

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.detail.ToolbarListFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import musicplayer.mp3player.playmusic.advertise.full.SubDetailFullAd

/** The members the folder songs page calls under other names than their classes declare. */
internal fun ToolbarListFragment.requireRecyclerView(): RecyclerView = recyclerView

internal fun ToolbarListFragment.bindAdapter(adapter: RecyclerView.Adapter<*>) = setRecyclerAdapter(adapter)

/**
 * A fragment's context is null while it is not attached, so callers must handle null.
 */
internal fun Fragment.C() = context

internal val SubDetailFullAd.folderInstance get() = this

/** subscribe(onNext, onError, onComplete). */
internal fun <T : Any> Observable<T>.o(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)

/** subscribe(onNext, onError, onComplete). */
internal fun <T : Any> Observable<T>.m(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)
