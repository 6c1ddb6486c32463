package androidx.fragment.app;

import app.rx.util.RxIOMainCompose;
import io.reactivex.rxjava3.core.Observable;

/** The app's io/main helper its screens call as z0_2.d(source): work on io, results on main. */
public final class z0_2 {
    private z0_2() {
    }

    public static <T> Observable<T> d(Observable<T> source) {
        return source.compose(new RxIOMainCompose<T>());
    }
}
