/*
 * An AbstractChannel variant whose buffer reports being always and currently both empty and full,
 * so every buffer query returns true. The constructor only forwards the undelivered-element
 * callback.
 */
package channels;

public class ClosedChannel<E> extends AbstractChannel<E> {
    @Override
    public final boolean isBufferAlwaysEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferAlwaysFull() {
        return true;
    }

    @Override
    public final boolean isBufferFull() {
        return true;
    }

    public ClosedChannel(functions.OneArgFunction<? super E, lang.Unit> function1) {
        super(function1);
    }
}
