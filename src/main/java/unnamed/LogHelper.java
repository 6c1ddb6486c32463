package unnamed;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class LogHelper {
    public static Observable fetchFirst(final Observable item, final String className) {
        // Work is subscribed on the io scheduler and observed on the UI scheduler before being
        // wrapped.
        final Observable config = Observable.wrap(item.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
        Intrinsics.checkNotNullExpressionValue(config, className);
        return config;
    }

    // The names the callers use for the same io-to-main composition.
    public static Observable composeIoMain(final Observable item, final String className) {
        return fetchFirst(item, className);
    }

    public static Observable compose(final Observable item, final String className) {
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
