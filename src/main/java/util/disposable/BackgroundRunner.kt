package util.disposable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Runs small tasks (database writes, service calls) off the calling thread, on the IO scheduler.
 * The caller gets no result; a failing task only prints its error.
 */
object BackgroundRunner {
    @JvmStatic
    fun execute(action: Action): Disposable =
        Completable.fromAction(action)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })

    @JvmStatic
    fun run(action: Action): Disposable = execute(action)

    /** Runs the tasks one after another in a single background run. */
    @JvmStatic
    fun runAll(vararg tasks: Action): Disposable = execute { tasks.forEach { it.run() } }
}
