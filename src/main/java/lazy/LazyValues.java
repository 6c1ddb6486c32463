/*
 * Factory for LazyValue, whose constructor is package-private and so unreachable elsewhere.
 */
package lazy;

import kotlin.jvm.functions.Function0;

/** Makes LazyValues. */
public final class LazyValues {
    private LazyValues() {
    }

    public static <T> LazyValue<T> of(Function0<? extends T> factory) {
        return new LazyValue<>(factory);
    }
}
