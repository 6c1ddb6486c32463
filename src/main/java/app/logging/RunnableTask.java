/*
 * Wraps one of two targets as a Runnable, chosen by kind. Kind 0 invokes a Function0, which is how
 * runOnMain posts a block to the main thread. Any other kind calls update on a SessionCallback's
 * controller.
 */
package app.logging;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import app.media.coroutines.SessionCallback;

public final class RunnableTask implements Runnable {
    public final int kind;

    public final Object target;

    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;

        // Use a switch statement to handle different runnable types
        switch (kind) {
            // The target must match its kind, or the cast throws ClassCastException.
            case 0: {
                Function0 function0 = (Function0) target;
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                function0.invoke(); // Invoke the Function0's implementation
            }
            break;
            // Every nonzero kind ends up here, so kinds 1 and 5 behave alike.
            default: {
                SessionCallback sessionCallback = (SessionCallback) target;

                Intrinsics.checkNotNullParameter(sessionCallback, "this$0");
                sessionCallback.controller.update(); // Call sessionCallback's method
            }
            break;
        }
    }
}
