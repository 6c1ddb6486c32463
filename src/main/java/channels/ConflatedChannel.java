/*
 * A channel that holds at most one element. An offer either resumes a slot taken from the queue or
 * overwrites the stored value. A replaced value goes to the undelivered-element callback. One
 * ReentrantLock guards state together with the overridden queue operations, and a poll takes the
 * stored value and resets state to the re0.H marker.
 */
package channels;

import com.google.android.gms.internal.ads.re0;

import java.util.concurrent.locks.ReentrantLock;

import kotlinx.coroutines.internal.UndeliveredElementException;

import app.velvetec.Bracketed;

public class ConflatedChannel<E> extends AbstractChannel<E> {
    /**
     * Guards state and the queue steps in enqueueSend, pollInternal and offerInternal. It is
     * released before a found slot is resumed.
     */
    public final ReentrantLock lock = new ReentrantLock();
    // Holds the latest element, or re0.H when nothing is stored
    public Object state = re0.H;

    public ConflatedChannel(functions.OneArgFunction<? super E, lang.Unit> function1) {
        super(function1);
    }

    @Override
    public final boolean isBufferAlwaysEmpty() {
        return false;
    }

    @Override
    public final boolean isBufferEmpty() {
        return this.state == re0.H;
    }

    @Override
    public final boolean isBufferAlwaysFull() {
        return false;
    }

    @Override
    public final boolean isBufferFull() {
        return false;
    }

    @Override
    public boolean enqueueSend(Send<? super E> send) {
        // The base enqueue runs under the lock so it cannot interleave with an offer or a poll.
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            return super.enqueueSend(send);
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public Object pollInternal() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        Object obj;
        try {
            obj = this.state;
            Bracketed braced = re0.H;
            // With nothing stored, a poll returns the Closed token if the channel is closed, and
            // re0.K otherwise.
            if (obj == braced) {
                Object closed = getClosed();
                return closed == null ? re0.K : closed;
            }
            // Taking the value resets state, so each stored value is returned by exactly one poll.
            this.state = braced;
        } finally {
            reentrantLock.unlock();
        }
        return obj;
    }

    @Override
    public Object offerInternal(E e) {
        OfferSlot<E> sendable = null;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // A closed channel refuses the offer by returning its Closed token.
            Closed<?> closed = getClosed();
            if (closed != null) {
                return closed;
            }
            Bracketed bracket = re0.H;
            // The queue is searched only when nothing is stored; if a value is already held, the
            // offer simply replaces it.
            if (this.state == bracket) {
                while (true) {
                    // Slots are taken in turn. A Closed slot ends the offer, a slot whose
                    // tryResumeSend returns null is dropped and the next is tried, and the first
                    // non-null result leaves the loop to be resumed below.
                    sendable = takeFirstSender();
                    if (sendable == null) {
                        break;
                    }
                    if (sendable instanceof Closed) {
                        return sendable;
                    }
                    if (sendable.tryResumeSend(e, null) != null) {
                        break;
                    }
                }
            }
            // No slot accepted the element, so it is stored in state.
            if (sendable == null) {
                UndeliveredElementException exception = null;
                Object obj2 = this.state;
                if (obj2 != re0.H) {
                    functions.OneArgFunction<E, lang.Unit> function1 = this.onUndeliveredElement;
                    if (function1 != null) {
                        // The replaced value and onUndeliveredElement are passed to b_2.e, and any
                        // exception it returns is held until the new value has been stored.
                        exception = android.widget.toast.b_2.e(function1, obj2, null);
                    }
                }
                this.state = e;
                // The exception is thrown only after state was updated, so the new element stays
                // stored even when the callback fails.
                if (exception != null) {
                    throw exception;
                }
                return re0.I;
            }
        } finally {
            reentrantLock.unlock();
        }
        // Runs after the finally block has released the lock, so resuming the slot happens outside
        // it.
        sendable.resumeSendWith(e);
        return sendable.completeResumeSend();
    }

    @Override
    public String toString2() {
        StringBuilder builder = new StringBuilder("(value=");
        // When the channel is empty, this prints the marker object itself.
        builder.append(this.state);
        builder.append(')');
        return builder.toString();
    }
}
