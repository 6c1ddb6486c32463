package app.errors;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/** Error consumer for Rx subscriptions that only logs what failed. */
public final class ErrorLogger implements Consumer<Throwable> {
    public static final ErrorLogger DEFAULT = new ErrorLogger("RxError");

    public final String tag;

    public ErrorLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.e(tag, "subscription failed", throwable);
    }
}
