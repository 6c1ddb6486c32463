/*
 * The sending side of a channel: send suspends through a continuation, and close takes a cause.
 */
package channels;

import app.context.Continuation;

public interface SendChannel<E> {
    boolean close(Throwable th);

    Object send(E e, Continuation<? super lang.Unit> continuation);

    final class DefaultImpls {
        /**
         * The cause, mask and extra argument are all ignored; the channel is always closed with a
         * null cause.
         */
        public static boolean closeDefault(SendChannel channel, Throwable th, int mask, Object obj) {
            return channel.close(null);
        }
    }
}
