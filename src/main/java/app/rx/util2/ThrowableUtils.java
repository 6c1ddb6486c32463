/*
 * Collects errors in a shared AtomicReference and converts throwables for rethrowing. addThrowable
 * merges each new error into the stored one as a CompositeException through a compare-and-set
 * loop. terminate swaps in the TERMINATED sentinel and hands back what was collected, after which
 * every add is refused. The other helpers build null-value errors and turn a Throwable into an
 * Exception or RuntimeException, throwing what cannot be returned.
 */
package app.rx.util2;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class ThrowableUtils {
    public static final class NoFurtherExceptionsError extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;

        public NoFurtherExceptionsError() {
            super("No further exceptions");
        }

        /**
         * Skipping stack capture means the shared sentinel carries no trace.
         */
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }

    /**
     * Compared by identity; a field holding it accepts no more errors.
     */
    public static final Throwable TERMINATED = new NoFurtherExceptionsError();

    public static boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
        for (;;) {
            Throwable current = field.get();
            if (current == TERMINATED) {
                return false;
            }
            Throwable next;
            if (current == null) {
                next = exception;
            } else {
                next = new CompositeException(current, exception);
            }

            // If another thread changed the field since the read, the CAS fails and the loop
            // rebuilds next from the new value.
            if (field.compareAndSet(current, next)) {
                return true;
            }
        }
    }

    public static NullPointerException nullValueError(String value) {
        return new NullPointerException(value + " Null values are generally not allowed in 3.x operators and sources.");
    }

    public static <T> T requireNonNull(T value, String name) {
        if (value == null) {
            throw nullValueError(name);
        }
        return value;
    }

    public static Throwable terminate(AtomicReference<Throwable> field) {
        // The plain read avoids a write when already terminated. Otherwise getAndSet returns the
        // collected error, or null if none; a later call returns TERMINATED itself.
        Throwable current = field.get();
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        return current;
    }

    public static <E extends Throwable> Exception toException(Throwable ex) {
        if (ex instanceof Exception) {
            return (Exception)ex;
        }
        // Anything that is not an Exception is thrown unchanged, so this line never returns.
        throw ThrowableUtils.<RuntimeException>sneakyThrow(ex);
    }

    public static RuntimeException toRuntimeException(Throwable e) {
        // Errors are rethrown as they are, RuntimeExceptions are returned for the caller to throw,
        // and any other throwable is wrapped.
        if (e instanceof Error) {
            throw (Error) e;
        }
        if (e instanceof RuntimeException) {
            return (RuntimeException) e;
        }
        return new RuntimeException(e);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
