/*
 * Rx error handler that reports any failure as callback.invoke(false); both values of type take
 * the same path, and the Throwable itself is dropped.
 */
package app.lyrics;

import kotlin.jvm.functions.Function1;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Reports a failure to the callback as {@code false}.
 */
public final class BooleanErrorConsumer implements Consumer {

    /**
     * May be null, in which case errors are swallowed without any report.
     */
    public final Function1 callback;
    public final int type;

    public BooleanErrorConsumer(Function1 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        switch (this.type) {
            case 0 :
                Throwable error = (Throwable)o;
                if (callback != null) {
                    callback.invoke(false);
                }
                break;
            default :
                Throwable throwable = (Throwable)o;
                if (callback != null) {
                    callback.invoke(false);
                }
        }
    }

}
