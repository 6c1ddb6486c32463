package channels;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.re0;

import app.velvetec.Bracketed;
import app.velvetec.Node;

/**
 * Has no buffer: isBufferFull is always true, so every offer needs a waiting party.
 */
public class RendezvousChannel<E> extends AbstractChannel<E> {
    @Override
    public final boolean isBufferAlwaysEmpty() {
        return false;
    }

    @Override
    public final boolean isBufferEmpty() {
        return false;
    }

    @Override
    public final boolean isBufferAlwaysFull() {
        return true;
    }

    @Override
    public final boolean isBufferFull() {
        return true;
    }

    public RendezvousChannel(functions.OneArgFunction<? super E, lang.Unit> function1) {
        super(function1);
    }

    @Override
    public Object offerInternal(E e) {
        Object result;
        // re0.I from the base offer is returned at once, re0.J is returned as the buffer is always
        // full, and any other result leaves the loop and must be a Closed.
        while (true) {
            result = super.offerInternal(e);
            Bracketed braced = re0.I;
            if (result != braced) {
                if (result != re0.J) {
                    break;
                }
            } else {
                return braced;
            }
            if (isBufferFull()) {
                return result;
            }
            // Append the element to the queue unless an offer slot already sits at its tail
            Node queue = this.queue;
            AbstractSendChannel.SendBuffered sendBuffered = new AbstractSendChannel.SendBuffered<>(e);
            OfferSlot slot;
            // Spins until the append succeeds or an OfferSlot sits at the tail. A Closed tail is
            // returned, and any other slot makes the outer loop offer again.
            while (true) {
                Node prev = queue.getPrevNode();
                if (prev instanceof OfferSlot) {
                    slot = (OfferSlot) prev;
                    break;
                }
                if (prev.addNext(sendBuffered, queue)) {
                    slot = null;
                    break;
                }
            }
            if (slot == null) {
                return re0.I;
            }
            if (slot instanceof Closed) {
                return slot;
            }
        }
        if (result instanceof Closed) {
            return result;
        }
        // A result other than re0.I, re0.J or a Closed is treated as a broken state.
        throw new IllegalStateException(Intrinsics.stringPlus("Invalid offerInternal result ", result).toString());
    }
}
