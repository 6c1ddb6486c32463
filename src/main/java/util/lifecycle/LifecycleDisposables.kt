@file:JvmName("LifecycleDisposables")

package util.lifecycle

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable
import util.disposable.DisposableMap

/** Ties this subscription to the owner in DisposableMap: an activity's are disposed when it is destroyed. */
fun Disposable.bindToLifecycle(owner: LifecycleOwner) = DisposableMap.addDisposable(owner, this)
