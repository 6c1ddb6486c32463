/*
 * RxJava operator, applied with Observable.lift, that passes each non-empty string downstream. A
 * null or empty string is turned into an IllegalArgumentException error instead. Completion,
 * errors and the subscription disposable are forwarded to the downstream observer unchanged.
 */
package operator;

import android.text.TextUtils;

import io.reactivex.rxjava3.core.ObservableOperator;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class NonEmptyStringOperator implements ObservableOperator<String, String> {
    @Override
    public Observer<? super String> apply(Observer<? super String> downstream) {
        return new Observer<String>() {
            @Override
            public void onNext(String s) {
                // TextUtils.isEmpty treats null and "" alike. Such a value ends the stream with an
                // error rather than being skipped, so a single empty search result fails the whole
                // subscription.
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
            public void onSubscribe(Disposable disposable) {
                downstream.onSubscribe(disposable);
            }
        };
    }
}
