@file:JvmName("LifecycleDisposables")

package util.lifecycle

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable
import util.disposable.DisposableMap

/** Ties this subscription to the owner: it is disposed when the owner is destroyed. */
fun Disposable.bindToLifecycle(owner: LifecycleOwner) = DisposableMap.addDisposable(owner, this)
