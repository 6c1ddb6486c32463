package app.background;

import java.util.concurrent.Callable;

public class CallableContinuation implements l6.a_2<Void, Object> {
    public final Callable callable;

    public CallableContinuation(BackgroundTaskQueue backgroundTaskQueue, Callable callable) {
        this.callable = callable;
    }

    /**
     * The incoming task is ignored; the callable's result or exception passes straight through.
     */
    @Override
    public Object d(l6.g_2<Void> task) throws Exception {
        return this.callable.call();
    }
}
