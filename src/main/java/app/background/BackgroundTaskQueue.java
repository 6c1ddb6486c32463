/*
 * Funnels callables onto one executor through a chain of Play services tasks: under lock, each
 * submission is attached to the current tail, and a task derived from it becomes the new tail, so
 * every call builds on the one before. The constructor queues a runnable that marks whichever
 * thread runs it through a thread-local flag, and assertBackgroundThread passes only on a thread
 * so marked.
 */
package app.background;

import com.google.android.gms.internal.ads.y3_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class BackgroundTaskQueue {
    public final Executor executor;
    public com.google.android.gms.tasks.Task<Void> tail = l6.j_2.e(null);
    public final Object lock = new Object();
    public final ThreadLocal<Boolean> backgroundFlag = new ThreadLocal<>();

    /**
     * Throws on any thread whose flag is unset or false, including a caller that runs before the
     * constructor's runnable has executed.
     */
    public void assertBackgroundThread() {
        if (!Boolean.TRUE.equals(backgroundFlag.get())) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        }
    }
    public BackgroundTaskQueue(Executor executor) {
        this.executor = executor;
        // Marks the executor's thread as the background worker thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BackgroundTaskQueue.this.backgroundFlag.set(Boolean.TRUE);
            }
        });
    }

    public <T> com.google.android.gms.tasks.Task<T> submit(Callable<T> callable) {
        synchronized (lock) {
            com.google.android.gms.tasks.Task task = tail.g(executor, new CallableContinuation(this, callable));
            // The next submission attaches to this derived task rather than directly to task,
            // while the caller still gets task itself.
            tail = task.g(executor, new y3_2(this));
            return task;
        }
    }
    public <T> com.google.android.gms.tasks.Task<T> submitChained(Callable<com.google.android.gms.tasks.Task<T>> callable) {
        synchronized (lock) {
            com.google.android.gms.tasks.Task continueWithTask = tail.i(executor, new CallableContinuation(this, callable));
            tail = continueWithTask.g(executor, new y3_2(this));
            return continueWithTask;
        }
    }
}
