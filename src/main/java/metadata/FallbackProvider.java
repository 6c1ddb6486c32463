/*
 * Supplies an optional fallback type on demand. The built-in NoOpFallback never supplies one.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public interface FallbackProvider {

    SimpleType getFallback();

    /**
     * Stateless singleton whose getFallback always returns null, so callers using it must handle a
     * null type.
     */
    final class NoOpFallback implements FallbackProvider {
        public static final NoOpFallback INSTANCE = new NoOpFallback();

        @Override
        public SimpleType getFallback() {
            return null;
        }
    }
}
