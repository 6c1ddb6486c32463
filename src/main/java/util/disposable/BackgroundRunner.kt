package util.disposable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Runs an action once on the io scheduler; a failure is printed, not thrown. The returned
 * Disposable cancels it if it has not run yet.
 */
object BackgroundRunner {

    @JvmStatic
    fun execute(action: Action): Disposable =
        Completable.fromAction(action).subscribeOn(Schedulers.io()).subscribe({}, Throwable::printStackTrace)

    // The names the callers use for the same call.
    @JvmStatic fun run(action: Action): Disposable = execute(action)
    @JvmStatic fun post(action: Action): Disposable = execute(action)
    @JvmStatic fun runAll(action: Action): Disposable = execute(action)
    @JvmStatic fun runInBackground(action: Action): Disposable = execute(action)
    @JvmStatic fun task(action: Action): Disposable = execute(action)
}
