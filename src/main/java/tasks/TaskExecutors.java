package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app's shared background executor, PoolConfig.size threads. */
public final class TaskExecutors {
    public static final Executor executor = Executors.newFixedThreadPool(PoolConfig.size);

    private TaskExecutors() {
    }
}
