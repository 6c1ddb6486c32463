/*
 * Adapts a Runnable to a Callable that runs it and returns null; anything the runnable throws
 * propagates from call.
 */
package app.background;

import java.util.concurrent.Callable;

public class RunnableCallable implements Callable {
    public final Runnable runnable;

    @Override
    public Object call() {
        this.runnable.run();
        return null;
    }

    public RunnableCallable(BackgroundTaskQueue backgroundTaskQueue, Runnable runnable) {
        this.runnable = runnable;
    }
}
