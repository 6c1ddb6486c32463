package app.nav;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class IntSumOperator implements BinaryOperator {

    public static final IntSumOperator INSTANCE = new IntSumOperator();

    @Override
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object a, Object b) {
        // Unboxes both operands, so a null element throws NullPointerException; a sum beyond int
        // range wraps around.
        return Integer.valueOf(((Integer) a).intValue() + ((Integer) b).intValue());
    }
}
