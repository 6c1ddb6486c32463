/*
 * A queue node for a pending sender. completeResumeSend returns re0.I unless overridden, and
 * getCancellationHandler returns null unless a subclass supplies a handler.
 */
package channels;

import com.google.android.gms.internal.ads.re0;

import app.velvetec.Node;

public abstract class Send<E> extends Node implements OfferSlot<E> {
    public abstract void resumeSendClosed(Closed<?> closed);

    @Override
    public Object completeResumeSend() {
        return re0.I;
    }

    public functions.OneArgFunction<Throwable, lang.Unit> getCancellationHandler(E e) {
        return null;
    }
}
