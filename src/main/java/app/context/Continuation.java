/*
 * Receives the outcome of a suspended computation along with its context.
 */
package app.context;

public interface Continuation <T> {

    CoroutineContext getContext();

    void resumeWith(Object result);

}
