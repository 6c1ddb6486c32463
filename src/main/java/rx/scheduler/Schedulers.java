/*
 * Holds the main-thread scheduler in a static field, resolved once when the class initializes and
 * read back through getScheduler().
 */
package rx.scheduler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Scheduler;

import app.rx.util2.ThrowableUtils;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class Schedulers {
    public static final Scheduler scheduler;

    static {
        Scheduler created;
        // MAIN lives in a nested holder, so AndroidSchedulers.mainThread() runs only when
        // MainHolder is first accessed.
        Callable<Scheduler> callable = () -> MainHolder.MAIN;

        try {
            created = callable.call();
            if (created == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            // Any failure, including the null check above, is rethrown unchecked from the static
            // initializer. The JVM then reports it as ExceptionInInitializerError on first use of
            // Schedulers.
            throw ThrowableUtils.toRuntimeException(e);
        }

        scheduler = created;
    }

    public static Scheduler getScheduler() {
        Scheduler result = scheduler;
        Objects.requireNonNull(result, "scheduler == null");
        return result;
    }

    /**
     * Nested holder for RxAndroid's main-thread scheduler.
     */
    public static final class MainHolder {
        public static final Scheduler MAIN = AndroidSchedulers.mainThread();
    }
}
