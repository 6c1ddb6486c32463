/*
 * Receives a path string as an RxJava Consumer and hands it, with the stored activity and flag, to
 * FilePlayer.playFile.
 */
package app.player.tasks;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

public final class ActivityConsumer implements Consumer {
    public final Activity activity;
    public final boolean showFlag;

    @Override
    public final void accept(Object obj) {
        Activity activity2 = this.activity;
        boolean z = this.showFlag;
        // An item that is not a String throws ClassCastException here.
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(activity2, "$context");
        FilePlayer.playFile(activity2, str, z);
    }

    public ActivityConsumer(Activity activity2, boolean z) {
        this.activity = activity2;
        this.showFlag = z;
    }
}
