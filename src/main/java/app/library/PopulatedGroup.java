/*
 * Stateless predicate that keeps a map entry whose list value has a size above zero; a null value
 * throws NullPointerException.
 */
package app.library;

import java.util.function.Predicate;

import java.util.List;
import java.util.Map;

public final class PopulatedGroup implements Predicate {
    public static final PopulatedGroup INSTANCE = new PopulatedGroup();

    @Override
    public final boolean test(Object obj) {
        return ((List) ((Map.Entry) obj).getValue()).size() > 0;
    }
}
