/*
 * Declares the interception hooks for continuations and the singleton key under which such an
 * element is stored.
 */
package app.context;

import app.context.CoroutineContext.Element;

public interface ContinuationInterceptor extends Element {

    int DEFAULT = initDefault();

    static int initDefault() {
        return 0;
    }

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseInterceptedContinuation(Continuation<?> continuation);

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {

        /**
         * Key declares no equals, so lookups match by identity and must pass this shared instance.
         */
        public static final ContinuationInterceptor.Key INSTANCE = new ContinuationInterceptor.Key();
    }

}
