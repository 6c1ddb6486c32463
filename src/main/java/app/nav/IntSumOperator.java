/*
 * Untyped BinaryOperator that adds two Integer arguments and boxes the int sum. It is used to
 * reduce song counts. Arguments of another type throw ClassCastException, and very large sums wrap
 * on int overflow.
 */
package app.nav;

import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class IntSumOperator implements BinaryOperator {

    public static final IntSumOperator INSTANCE = new IntSumOperator();

    @Override
    public BiFunction andThen(Function function) {
        return BinaryOperator.super.andThen(function);
    }

    @Override
    public final Object apply(Object a, Object b) {
        return Integer.valueOf(((Integer) a).intValue() + ((Integer) b).intValue());
    }
}
