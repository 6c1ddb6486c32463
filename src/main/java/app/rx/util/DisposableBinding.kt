@file:JvmName("DisposableBinding")

package app.rx.util

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.Disposable
import util.disposable.DisposableMap

/** Disposes this subscription when the fragment is destroyed. */
fun Disposable.bindToFragment(fragment: Fragment) = DisposableMap.addDisposable(fragment, this)
