/*
 * Hands out the single LazyMode instance through the Provider interface, and fails fast with a
 * NullPointerException if that field is still null.
 */
package app.events;

import java.util.Objects;

import app.di.Provider;

/** Provides the default {@link LazyMode}. */
public final class ContextProvider implements Provider {

    @Override
    public Object get() {
        LazyMode mode = LazyMode.INSTANCE;
        Objects.requireNonNull(mode, "Cannot return null from a non-@Nullable @Provides method");
        return mode;
    }

    /**
     * The JVM creates the shared instance the first time Holder is accessed.
     */
    public static final class Holder {
        public static final ContextProvider INSTANCE = new ContextProvider();
    }
}
