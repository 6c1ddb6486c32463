package app.velvetec

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.Disposable

/** Keeps this subscription under the fragment in DisposableMap (AppUtils.bindToFragment). */
fun Disposable.protect(fragment: Fragment) = AppUtils.bindToFragment(this, fragment)
