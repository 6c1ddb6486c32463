package app.nav;

import android.app.Activity;
import android.view.View;
import android.widget.toast.g_2;

import kotlin.jvm.internal.Intrinsics;

import app.events.TaskCallback;

import config.AppConfig;

import app.velvetec.AppUtils;

import io.reactivex.rxjava3.internal.functions.Functions;

import analytics.AnalyticsEvents;

import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

import unnamed.LogHelper;

public final class AsyncArtworkSpan extends g_2 {
    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        super.onClick(widget);
        Activity activity = this.activity;
        long id = this.id;
        // Each tap builds a new callable, so repeated taps start separate lookups for the same id.
        ArtworkCallable artworkCallable = new ArtworkCallable(activity, id);
        int initMarker = AppConfig.CLASS_INIT;
        // The subscription is tied to the activity through bindToContext. Results go to
        // TaskCallback and errors to the analytics logger.
        AppUtils.bindToContext(LogHelper.fetchFirst(new ObservableFromCallable<>(artworkCallable), "this.compose(RxIOMainCompose())").subscribe(new TaskCallback(activity, 4), AnalyticsEvents.ERROR_LOGGER, Functions.EMPTY_ACTION), activity);
    }

    public AsyncArtworkSpan(Activity activity, long id) {
        this.activity = activity;
        this.id = id;
    }

    public final Activity activity;

    public final long id;
}
