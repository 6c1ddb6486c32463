/*
 * The contract for a queued party that can take an element: claim it, deliver it, then complete.
 */
package channels;

import app.velvetec.Bracketed;
import app.velvetec.Node;

public interface OfferSlot<E> {
    Object completeResumeSend();

    Bracketed tryResumeSend(E e, Node.PrepareOp prepareOp);

    void resumeSendWith(E e);
}
