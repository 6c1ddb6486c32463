/*
 * Models a context as a set of elements addressed by Key, with fold, lookup, addition and removal
 * by key. Each Element also acts as a context holding only itself, and ElementHelpers supplies
 * that single-element behaviour to implementers.
 */
package app.context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;

public interface CoroutineContext {

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(Key<?> key);

    interface Element extends CoroutineContext {

        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();

        final class ElementHelpers {

            public static CoroutineContext plus2(Element self, CoroutineContext context) {
                Intrinsics.checkNotNullParameter(context, "context");
                // Adding the empty context returns self unchanged; otherwise the other context is
                // folded starting from self, with CombineContexts as the step.
                return (Object) context != EmptyCoroutineContext.INSTANCE ? (CoroutineContext)context.fold(self, CombineContexts.INSTANCE) : self;
            }


            public static <R> R fold2(Element self, R initial, Function2<? super R, ? super Element, ? extends R> operation) {
                Intrinsics.checkNotNullParameter(operation, "operation");
                // A single element is visited once, so the result is operation(initial, self).
                return (R)operation.invoke(initial, self);
            }


            public static <E extends Element> E get2(Element self, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // The key check is a null-safe equals; a mismatch returns null rather than
                // throwing.
                return (E) (Intrinsics.areEqual((Object) self.getKey(), key) ? self : null);
            }


            public static CoroutineContext minusKey2(Element self, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing the element's own key leaves the empty context; any other key leaves
                // self unchanged.
                return Intrinsics.areEqual((Object) self.getKey(), key) ? (CoroutineContext) EmptyCoroutineContext.INSTANCE : self;
            }

        }
    }

    interface Key<E extends Element> {

    }
}
