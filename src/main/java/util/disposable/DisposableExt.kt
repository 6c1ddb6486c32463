@file:JvmName("DisposableExt")

package util.disposable

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

/** Ties the subscription to this owner in DisposableMap: an activity's are disposed when it is destroyed. */
fun LifecycleOwner.addDisposable(disposable: Disposable) = DisposableMap.addDisposable(this, disposable)

fun LifecycleOwner.disposableData(disposable: Disposable) = addDisposable(disposable)
