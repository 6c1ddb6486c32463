/*
 * Clickable text span that starts the ArtworkCallable lookup for its activity and id when tapped.
 * The lookup runs through an observable, and the result goes to a TaskCallback.
 */
package app.nav;

import app.events.TaskCallback;
import android.app.Activity;
import android.view.View;
import android.widget.toast.LinkSpan;

import kotlin.jvm.internal.Intrinsics;



import app.velvetec.AppUtils;

import io.reactivex.rxjava3.internal.functions.Functions;


import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

import unnamed.LogHelper;

public final class AsyncArtworkSpan extends LinkSpan {
    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        super.onClick(widget);
        Activity activity = this.activity;
        long id = this.id;
        // Each click builds a new callable, so every tap starts its own lookup and subscription.
        ArtworkCallable artworkCallable = new ArtworkCallable(activity, id);
        // The subscription is tied to the activity through bindToContext. Results go to
        // TaskCallback kind 4 and errors are printed.
        AppUtils.bindToContext(LogHelper.fetchFirst(new ObservableFromCallable<>(artworkCallable), "this.compose(RxIOMainCompose())").subscribe(new TaskCallback(activity, 4), app.library.LibraryErrorHandlers.LOG, Functions.EMPTY_ACTION), activity);
    }

    /**
     * Both values are kept unchanged: the activity serves the lookup, the callback and the
     * subscription binding, and the id selects what is looked up.
     */
    public AsyncArtworkSpan(Activity activity, long id) {
        this.activity = activity;
        this.id = id;
    }

    public final Activity activity;

    public final long id;
}
