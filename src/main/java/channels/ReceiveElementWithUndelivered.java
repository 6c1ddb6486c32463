/*
 * A ReceiveElement that passes its element to an undelivered-element callback when it is removed
 * from the queue or cancelled. Any exception from that callback is reported through
 * AdMobBuilder.handleCoroutineException with the continuation's coroutine context.
 */
package channels;

import ads.AdMobBuilder;

import app.context.CoroutineContext;

import eventloop.CancellableContinuation;

import kotlinx.coroutines.internal.UndeliveredElementException;

public final class ReceiveElementWithUndelivered<E> extends ReceiveElement<E> {
    public final functions.OneArgFunction<E, lang.Unit> onUndeliveredElement;

    public ReceiveElementWithUndelivered(E e, CancellableContinuation<? super lang.Unit> cancellableContinuation, functions.OneArgFunction<? super E, lang.Unit> function1) {
        super(e, cancellableContinuation);
        this.onUndeliveredElement = (functions.OneArgFunction<E, lang.Unit>) function1;
    }

    @Override
    public boolean remove() {
        // Only a removal that actually unlinks the node triggers onCancelled, so a failed removal
        // never runs the callback.
        if (!super.remove()) {
            return false;
        }
        onCancelled();
        return true;
    }

    @Override
    public void onCancelled() {
        functions.OneArgFunction<E, lang.Unit> function1 = this.onUndeliveredElement;
        E e = this.element;
        CoroutineContext context = this.cont.getContext();
        UndeliveredElementException exception = android.widget.toast.b_2.e(function1, e, null);
        if (exception != null) {
            // The exception is reported against the continuation's context instead of being thrown
            // to the caller.
            AdMobBuilder.handleCoroutineException(context, exception);
        }
    }
}
