/*
 * Keeps one config snapshot as an asynchronous task that is loaded from ConfigStorage on the
 * shared executor and replaced after each save. getConfigTask creates the load task lazily under
 * the object's lock and rebuilds it when the held task fails its o()/p() check. saveConfig writes
 * the file on the executor and then hands off to CacheUpdateContinuation, which swaps cachedTask
 * under that same lock. awaitTask lets a caller block on any such task, with a timeout.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ConfigCache {
    public static final Map<String, ConfigCache> instances = new HashMap();
    /**
     * Runs each listener on the calling thread, so awaitTask's listener needs no thread of its
     * own.
     */
    public static final Executor directExecutor = new Executor() {
        @Override
        public final void execute(Runnable runnable) {
            runnable.run();
        }
    };
    /**
     * Null until the first getConfigTask or save; reads and writes go through this object's
     * monitor.
     */
    public com.google.android.gms.tasks.Task<ConfigValues> cachedTask;
    public final ExecutorService executor;
    public final ConfigStorage storage;

    public ConfigCache(ExecutorService executorService, ConfigStorage configStorage) {
        this.executor = executorService;
        this.storage = configStorage;
        this.cachedTask = null;
    }

    public static <TResult> TResult awaitTask(com.google.android.gms.tasks.Task<TResult> task, long timeout, TimeUnit timeUnit)
            throws InterruptedException, ExecutionException, TimeoutException {
        BlockingListener blockingListener = new BlockingListener();
        Executor executor = directExecutor;
        // The one listener is registered through three calls so that whichever of its three
        // callbacks fires opens the latch; since the latch starts at one, a single count down is
        // enough.
        task.e(executor, blockingListener);
        task.c(executor, blockingListener);
        task.a(executor, blockingListener);
        // await returns false when the timeout passes before any callback fires.
        if (!blockingListener.latch.await(timeout, timeUnit)) {
            throw new TimeoutException("Task await timed out.");
        }
        // The outcome is read from the task itself; the listener only signals that it ended.
        if (!task.p()) {
            throw new ExecutionException(task.k());
        }
        return task.l();
    }

    public com.google.android.gms.tasks.Task<ConfigValues> saveConfig(ConfigValues configValues) {
        return l6.j_2.c(this.executor, new FileWriteCallable(this, configValues)).q(this.executor, new CacheUpdateContinuation(this, true, configValues));
    }

    public synchronized com.google.android.gms.tasks.Task<ConfigValues> getConfigTask() {
        com.google.android.gms.tasks.Task<ConfigValues> task = this.cachedTask;
        // A held task is reused unless o() is true and p() is false; in that case a fresh load
        // from storage replaces it.
        if (task == null || (task.o() && !this.cachedTask.p())) {
            ExecutorService executorService = this.executor;
            ConfigStorage configStorage = this.storage;
            Objects.requireNonNull(configStorage);
            this.cachedTask = l6.j_2.c(executorService, new TaskCallable(configStorage, 0));
        }
        return this.cachedTask;
    }

    /**
     * Each callback counts the latch down once and keeps no result.
     */
    public static class BlockingListener<TResult> implements l6.e_2<TResult>, l6.d_2, l6.b_2 {
        public final CountDownLatch latch;

        public BlockingListener() {
            this.latch = new CountDownLatch(1);
        }

        @Override
        public void e() {
            this.latch.countDown();
        }

        @Override
        public void f(Exception exc) {
            this.latch.countDown();
        }

        @Override
        public void onSuccess(TResult tResult) {
            this.latch.countDown();
        }
    }
}
