/*
 * Adapts a Callable to a Task continuation: d ignores the incoming task and returns whatever the
 * callable returns, letting its exceptions propagate.
 */
package app.background;

import java.util.concurrent.Callable;

public class CallableContinuation implements com.google.android.gms.tasks.Continuation<Void, Object> {
    public final Callable callable;

    public CallableContinuation(BackgroundTaskQueue backgroundTaskQueue, Callable callable) {
        this.callable = callable;
    }

    @Override
    public Object d(com.google.android.gms.tasks.Task<Void> task) throws Exception {
        return this.callable.call();
    }
}
