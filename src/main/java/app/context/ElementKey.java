package app.context;

import kotlin.jvm.internal.Intrinsics;

import app.context.CoroutineContext.Element;
import app.context.CoroutineContext.Key;

import kotlin.jvm.functions.Function1;

/**
 * @param <B> base type of the elements in the hierarchy
 * @param <E> type of the element with this key
 */
public abstract class ElementKey<B extends Element, E extends B> implements Key<E> {
    public final Function1<Element, E> safeCast;
    public final Key<?> topKey;

    /**
     * Creates a context key for elements with type [E] that are a part of a larger element hierarchy
     * with base type [B]
     *
     * @param baseKey key for the base type of elements in the hierarchy
     * @param safeCast safe cast from `Element` to [E]
     */
    public ElementKey(
            Key<B> baseKey,
            Function1<? super Element, ? extends E> safeCast
    ) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        // Narrowing the wildcard is sound because the function is only ever applied to an Element
        // and yields an E.
        this.safeCast = (Function1<Element, E>) safeCast;
        // Nested keys all resolve to the root key. For example, with base key K, ElementKey A(K)
        // gets topKey K, and ElementKey B(A) also gets K.
        this.topKey = baseKey instanceof ElementKey ? ((ElementKey<?, ?>)baseKey).topKey : baseKey;
    }

}
