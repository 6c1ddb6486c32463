package rx.scheduler;

import android.os.Handler;
import android.os.Looper;

import reactive.Scheduler;

import app.rx.util2.ThrowableUtils;

import java.util.Objects;

public final class Schedulers {
    public static final Scheduler scheduler;

    static {
        Scheduler created;
        SchedulerCallable callable = SchedulerCallable.SCHEDULER;

        try {
            created = (Scheduler) callable.call();
            if (created == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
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
     * Nested holder, so the main-looper Handler is created only on first access to MAIN.
     */
    public static final class MainHolder {
        public static final Scheduler MAIN = new HandlerScheduler(new Handler(Looper.getMainLooper()), true);
    }
}
