package app.velvetec

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.Disposable

/** Disposes this subscription with the fragment (AppUtils.bindToFragment). */
fun Disposable.protect(fragment: Fragment) = AppUtils.bindToFragment(this, fragment)
