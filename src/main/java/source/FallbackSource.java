package source;

import java.util.Collections;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

/**
 * What a library query falls back to when it times out: one empty list, so the caller carries on
 * with no rows instead of waiting.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class FallbackSource implements ObservableSource {
    public static final FallbackSource INSTANCE = new FallbackSource();

    private FallbackSource() {
    }

    @Override
    public void subscribe(Observer observer) {
        Observable.just(Collections.emptyList()).subscribe(observer);
    }
}
