/*
 * Merge function for two PlayListMusic values that collide, returning the first and discarding the
 * second; INSTANCE is the shared, stateless instance.
 */
package app.library;

import dev.android.player.framework.data.model.PlayListMusic;

import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class FirstWinsOperator implements BinaryOperator {
    public static final FirstWinsOperator INSTANCE = new FirstWinsOperator();

    @Override
    public BiFunction andThen(Function function) {
        return BinaryOperator.super.andThen(function);
    }

    // Keeps the first of two entries that share a key
    @Override
    public final Object apply(Object obj, Object obj2) {
        PlayListMusic first = (PlayListMusic) obj;
        PlayListMusic second = (PlayListMusic) obj2;
        // Which value survives depends on encounter order: with entries A then B under the same
        // key, the result is A.
        return first;
    }
}
