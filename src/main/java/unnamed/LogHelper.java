package unnamed;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class LogHelper {
    public static <T> Observable<T> fetchFirst(final Observable<T> item, final String className) {
        // Work is subscribed on the io scheduler and observed on the UI scheduler before being
        // wrapped.
        final Observable<T> config = Observable.wrap(item.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
        Intrinsics.checkNotNullExpressionValue(config, className);
        return config;
    }

    // The names the callers use for the same io-to-main composition.
    public static <T> Observable<T> composeIoMain(final Observable<T> item, final String className) {
        return fetchFirst(item, className);
    }

    /** composeIoMain without a call-site name. */
    public static <T> Observable<T> composeIoMain(final Observable<T> item) {
        return fetchFirst(item, "this.compose(RxIOMainCompose())");
    }

    public static <T> Observable<T> compose(final Observable<T> item, final String className) {
        return fetchFirst(item, className);
    }

    public static void debug(String text, Object value, String tag) {
        Log.d(tag, text + value);
    }

    public static void logDebug(String text, int a, String b) {
        // The int is appended as text, so "count=" with 3 logs "count=3" under tag b.
        Log.d(b, text + a);
    }

    public static void appendAll(StringBuilder builder, String findTag, long query, String dataPath) {
        builder.append(findTag);
        builder.append(query);
        builder.append(dataPath);
    }
}
