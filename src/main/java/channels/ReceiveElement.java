/*
 * A Receive node that pairs an element with a cancellable continuation. tryResumeReceive tries to
 * resume the continuation with Unit and returns the y3_2.H token on success, or null when that
 * fails. completeResumeReceive finishes the resume with that token and returns the element.
 */
package channels;

import com.google.android.gms.internal.ads.y3_2;

import app.data.DataUtils;

import eventloop.CancellableContinuation;

import lang.Unit;

import app.velvetec.Bracketed;
import app.velvetec.Node;

public class ReceiveElement<E> extends Receive {
    public final CancellableContinuation<Unit> cont;
    public final E element;

    public ReceiveElement(E e, CancellableContinuation<? super Unit> cancellableContinuation) {
        this.element = e;
        this.cont = (CancellableContinuation<Unit>) cancellableContinuation;
    }

    @Override
    public void resumeReceiveClosed() {
        // A closed channel completes the continuation with the same token that a normal receive
        // uses.
        this.cont.completeResume(y3_2.H);
    }

    @Override
    public E completeResumeReceive() {
        this.cont.completeResume(y3_2.H);
        return this.element;
    }

    @Override
    public Bracketed tryResumeReceive(Node.PrepareOp prepareOp) {
        if (this.cont.tryResume(Unit.INSTANCE, null) == null) {
            return null;
        }
        return y3_2.H;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + DataUtils.getHexAddress(this) + "(" + this.element + ")";
    }
}
