package operator;

import android.text.TextUtils;

import ed.e_2;

import kk.b_2;
import kk.c_2;

/**
 * Passes every value through unchanged except in onNext, where empty input becomes an error.
 */
public class NonEmptyStringOperator implements e_2<String, String> {
    @Override
    public b_2<? super String> a(b_2<? super String> downstream) {
        return new b_2<String>() {
            @Override
            public void onNext(String s) {
                // A null or empty string is turned into an error instead of being emitted, so
                // downstream never receives an empty result.
                if (TextUtils.isEmpty(s)) {
                    downstream.onError(new IllegalArgumentException("Search Result is Empty"));
                } else {
                    downstream.onNext(s);
                }
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onSubscribe(c_2 disposable) {
                downstream.onSubscribe(disposable);
            }
        };
    }
}
