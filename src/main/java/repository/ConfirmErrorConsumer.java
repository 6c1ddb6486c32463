/*
 * Passes false to the callback for any error from a confirmed lyrics search; the throwable itself
 * goes no further.
 */
package repository;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

/** Tells the callback that a confirmed lyrics search failed. */
public final class ConfirmErrorConsumer implements Consumer<Throwable> {
    public final Function1<Boolean, ?> callback;
    public final int kind;

    public ConfirmErrorConsumer(Function1<Boolean, ?> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        // Every error type gives the same false that ConfirmMapper sends for an unsuccessful
        // result.
        callback.invoke(false);
    }
}
