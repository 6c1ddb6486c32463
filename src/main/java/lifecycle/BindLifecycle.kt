package lifecycle

import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Ties a view's subscription to the screen it lives on: disposed when that activity (the view's
 * context, a LifecycleOwner) is destroyed.
 */
fun bindLifecycle(context: Context, disposable: Disposable) = DisposableBinder.bind(disposable, context)

/** Keeps a fragment's subscription under it in DisposableMap. */
fun Disposable.bindToCoroutine(fragment: androidx.fragment.app.Fragment) = app.velvetec.AppUtils.bindToFragment(this, fragment)
