/*
 * Exposes RxJava's internal default callbacks as public constants, so screens can pass them
 * without naming the internal Functions class.
 */
package functions;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

/** RxJava's default callbacks under the names the screens use. */
public final class FunctionHelpers {
    public static final Consumer<Throwable> ON_ERROR_MISSING = Functions.ON_ERROR_MISSING;
    public static final Action EMPTY_ACTION = Functions.EMPTY_ACTION;
    public static final Consumer<Object> EMPTY_CONSUMER = Functions.emptyConsumer();

    private FunctionHelpers() {
    }
}
