package id;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

/** RxJava's default subscribe callbacks under the short name the more sheets use: c = no-op completion, e = error with no handler (to RxJavaPlugins). */
public final class a_2 {
    public static final Action c = Functions.EMPTY_ACTION;
    public static final Consumer<Throwable> e = Functions.ON_ERROR_MISSING;
}
