/*
 * Wraps a continuation so that a result can reach it either directly or through a dispatcher.
 * resumeWithValue passes the value through ResultUtils.recoverResult and then resumes the wrapped
 * continuation. dispatchResult instead hands the intercepted continuation and the recovered result
 * to CountFormatter.dispatch.
 */
package app.velvetec;

import app.context.Continuation;
import app.context.CoroutineContext;
import app.dispatch.CountFormatter;
import app.eventloop.AbstractContinuation;
import app.frames.CallerFrame;
import app.results.ResultUtils;

public class DispatchedContinuation<T> extends AbstractContinuation<T> implements CallerFrame {
        public final Continuation<T> continuation;

        public DispatchedContinuation(CoroutineContext context, Continuation<? super T> continuation) {
            super(context, true, true);
            // The cast narrows Continuation<? super T> to Continuation<T> and is unchecked.
            this.continuation = (Continuation<T>) continuation;
        }
        @Override
        public final boolean isReusable()
        {
            return true;
        }
        @Override
        public void resumeWithValue(Object value) {
            Continuation<T> thisContinuation = this.continuation;
            thisContinuation.resumeWith(ResultUtils.recoverResult(value, thisContinuation));
        }
        @Override
        public final CallerFrame getCallerFrame() {
            Continuation<T> continuation = this.continuation;
            // The wrapped continuation is returned as the caller frame only when it implements
            // CallerFrame; otherwise the result is null.
            return continuation instanceof CallerFrame ? (CallerFrame) continuation : null;
        }
        @Override
        public void dispatchResult(Object result) {
            CountFormatter.dispatch(ResultUtils.intercepted(this.continuation),
                    ResultUtils.recoverResult(result, this.continuation), null, 2);
        }
}
