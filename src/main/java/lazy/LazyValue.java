package lazy;

import kotlin.jvm.functions.Function0;

/** A value made by its factory on the first getValue and kept after that. */
public final class LazyValue<T> {
    private Function0<? extends T> factory;
    private T value;

    LazyValue(Function0<? extends T> factory) {
        this.factory = factory;
    }

    public synchronized T getValue() {
        if (factory != null) {
            value = factory.invoke();
            factory = null;
        }
        return value;
    }
}
