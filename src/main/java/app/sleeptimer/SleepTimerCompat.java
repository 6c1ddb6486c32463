/*
 * Drives a repeating tick for the sleep timer. register() starts an interval on the computation
 * scheduler, maps each tick through CursorMapper.SYNC_CHECK and delivers the results to a
 * MultiTaskHandler on the main thread. Errors go to ErrorLogger.DEFAULT. timerDisposable holds the
 * one live subscription: register replaces any earlier one, and unregister disposes it and clears
 * the field.
 */
package app.sleeptimer;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableInterval;


import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.errors.ErrorLogger;
import app.library.CursorMapper;
import app.listeners.MultiTaskHandler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class SleepTimerCompat {
    public Disposable timerDisposable;
    public Function3<? super Boolean, ? super Long, ? super String, Unit> onTimerEvent;
    public final boolean useHandler;
    public final String tag;

    public SleepTimerCompat(final Context context, final boolean useHandler) {
        this.useHandler = useHandler;
        this.tag = "SleepTimerCompat";
    }

    public final Disposable createTimer() {
        final TimeUnit milli = TimeUnit.MILLISECONDS;

        int configValue = Flowable.bufferSize();
        Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation();
        Objects.requireNonNull(milli, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The first tick fires at once with an initial delay of 0 and then repeats every 500 ms;
        // Math.max keeps both values non-negative.
        return new ObservableInterval(Math.max(0L, 0L), Math.max(0L, 500L), milli, scheduler).map(CursorMapper.SYNC_CHECK).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiTaskHandler(this, 1), ErrorLogger.DEFAULT, Functions.EMPTY_ACTION);
    }

    public final void register() {
        // On the first register there is nothing to dispose, so it only logs. Later calls dispose
        // the old subscription first, so repeated registers do not leave two intervals running.
        if (this.timerDisposable == null) {
            Log.d(this.tag, "onRegister");
        } else {
            final Disposable timerDisposable = this.timerDisposable;
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
        }
        this.timerDisposable = this.createTimer();
    }

    public final void unregister() {
        Log.d(this.tag, "onUnRegister");
        final Disposable timerDisposable = this.timerDisposable;
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // Clearing the field sends the next register down the first-time path, which logs
        // onRegister.
        this.timerDisposable = null;
    }

    public SleepTimerCompat(Context context, boolean useHandler, int flags) {
        this.tag = "SleepTimerCompat";
        // Bit 2 of flags forces useHandler to true; otherwise the value passed in is kept. For
        // example, flags 2 gives true, and flags 0 keeps the argument.
        useHandler = (flags & 2) != 0 ? true : useHandler;
        this.useHandler = useHandler;
    }
}
