/*
 * Relays widget control broadcasts. When the music service bridge reports a connection, the action
 * is re-sent at once inside this app's package. Otherwise the intent is emitted again one second
 * later and handed to a WidgetConsumer on the main thread.
 */
package dev.android.player.app.business.desktop;

import app.events.SingletonCallback;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.playback.MusicServiceBridge;

import widget.WidgetConsumer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.internal.operators.observable.ObservableDelay;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;



public class WidgetControllerBroadCast extends BroadcastReceiver {

    public static final int DEFAULT_FLAGS;

    @Override
    @SuppressLint("CheckResult")
    public void onReceive(Context context, Intent intent) {
        Log.d("WidgetControllerBoardCast", intent.getAction());
        if (MusicServiceBridge.isConnected()) {
            WidgetControllerBroadCast.this.rebroadcast(context, intent);
        } else {
            // Deliver the intent after a one-second delay, observed on the main scheduler.
            Observable<Intent> source = Observable.just(intent);
            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // The delay is timed on the io scheduler, and observeOn moves delivery to the main
            // thread; Math.max clamps the delay to at least zero, so it stays at one second.
            new ObservableDelay<>(source, Math.max(0L, 1L), unit, scheduler, false).observeOn(AndroidSchedulers.mainThread()).subscribe(new WidgetConsumer(this, context), SingletonCallback.KIND_3, Functions.EMPTY_ACTION);
        }

    }

    public final void rebroadcast(Context context, Intent intent) {
        // replaceAll takes a regex, so the dot matches any one character; for example,
        // app.widget.Controller.NEXT becomes app.widget.NEXT.
        Intent intent1 = new Intent(intent.getAction().replaceAll(".Controller", ""));
        // Limiting the broadcast to this package keeps it inside the app.
        intent1.setPackage(context.getPackageName());
        intent1.putExtras(intent.getExtras());
        context.sendBroadcast(intent1);
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
