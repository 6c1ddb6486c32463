package app.listeners;

import android.text.format.DateUtils;
import android.util.Log;

import app.sleeptimer.SleepTimerCompat;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/** Sleep timer ticks (kind 1 of MultiTaskHandler, cut out of it). */
public final class SleepTimerTickConsumer implements Consumer {
    public final Object target;

    public SleepTimerTickConsumer(Object obj) {
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
                    SleepTimerCompat sleepTimerCompat = (SleepTimerCompat) this.target;
                    Long time = (Long) obj;
                    Intrinsics.checkNotNullParameter(sleepTimerCompat, "this$0");
                    Log.d(sleepTimerCompat.tag, "getSleepTimerObserver: onNext = " + time);
                    Intrinsics.checkNotNullExpressionValue(time, "time");
                    long longValue = time;
                    Log.d(sleepTimerCompat.tag, "onSubscribe(" + longValue + ")");
                    // Any negative value reports FALSE, 0 and empty text; the timer is disposed
                    // only in handler mode.
                    if (longValue < 0L) {
                        Function3 threeArgFunction = sleepTimerCompat.onTimerEvent;
                        if (threeArgFunction != null) {
                            threeArgFunction.invoke(Boolean.FALSE, 0L, "");
                        }
                        if (sleepTimerCompat.useHandler) {
                            Disposable disposable = sleepTimerCompat.timerDisposable;
                            if (disposable != null) {
                                disposable.dispose();
                            }
                        }
                    } else {
                        // Zero and positive values are reported with their formatted time text.
                        Function3 threeArgFunction2 = sleepTimerCompat.onTimerEvent;
                        if (threeArgFunction2 != null) {
                            Boolean bool = Boolean.TRUE;
                            Long valueOf = longValue;
                            String formatted = DateUtils.formatElapsedTime(longValue / 1000);
                            Intrinsics.checkNotNullExpressionValue(formatted, "formatTime(time)");
                            threeArgFunction2.invoke(bool, valueOf, formatted);
                        }
                    }
    }
}
