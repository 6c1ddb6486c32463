package unnamed;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import config.AppConfig;

import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class LogHelper {
    public static AppConfig fetchFirst(final ObservableFromCallable item, final String className) {
        // Work is subscribed on the computation scheduler and observed on the UI scheduler before
        // being wrapped.
        final AppConfig config = AppConfig.from(item.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
        Intrinsics.checkNotNullExpressionValue(config, className);
        return config;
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
