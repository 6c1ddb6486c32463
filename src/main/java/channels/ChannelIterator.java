/*
 * Suspending iteration over a channel: hasNext takes a continuation, and next returns an element.
 */
package channels;

import app.context.Continuation;

public interface ChannelIterator<E> {
    Object hasNext(Continuation<? super LazyMode<? extends E>> continuation);

    Object next();
}
