/*
 * Base for a context entry that is its own one-element context: the constructor stores a non-null
 * key, and every operation forwards to the shared ElementHelpers, so subclasses only add their own
 * data.
 */
package app.context;

import kotlin.jvm.internal.Intrinsics;

import app.context.CoroutineContext.Element;
import app.context.CoroutineContext.Key;

import kotlin.jvm.functions.Function2;

public abstract class ContextElement implements Element {
    /**
     * get and minusKey compare against this key by equality, so only an equal key matches this
     * element.
     */
    private final Key<?> key;

    public ContextElement(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return Element.ElementHelpers.fold2(this, initial, operation);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return Element.ElementHelpers.get2(this, key);
    }

    @Override
    public Key<?> getKey() {
        return this.key;
    }


    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return Element.ElementHelpers.minusKey2(this, key);
    }


    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return Element.ElementHelpers.plus2(this, context);
    }

}
