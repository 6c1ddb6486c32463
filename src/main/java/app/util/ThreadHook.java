package app.util;

import app.util.threads.NamedThreadFactory;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The thread pool that the RxJava new-thread scheduler hooks hand out in place of new threads. */
public final class ThreadHook {
    public static final Executor executor = Executors.newCachedThreadPool(new NamedThreadFactory("RxNewThreadScheduler", true));
    public static final Scheduler scheduler = Schedulers.from(executor);

    private ThreadHook() {
    }
}
