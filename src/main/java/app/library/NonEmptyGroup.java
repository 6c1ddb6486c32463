/*
 * Stateless predicate that accepts a map entry only when its list value has at least one element;
 * a null value throws NullPointerException.
 */
package app.library;

import java.util.function.Predicate;

import java.util.List;
import java.util.Map;

public final class NonEmptyGroup implements Predicate {
    public static final NonEmptyGroup INSTANCE = new NonEmptyGroup();

    @Override
    public final boolean test(Object obj) {
        return !((List) ((Map.Entry) obj).getValue()).isEmpty();
    }
}
