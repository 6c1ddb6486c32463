@file:JvmName("DisposableBinding")

package app.rx.util

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.Disposable
import util.disposable.DisposableMap

/** Keeps this subscription under the fragment in DisposableMap. */
fun Disposable.bindToFragment(fragment: Fragment) = DisposableMap.addDisposable(fragment, this)
