package app.player.tasks;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Action;

/**
 * Deferred call that plays the captured path in the captured activity. The path and flag are fixed
 * when the task is built.
 */
public final class ActivityRunnable implements Action {
    public final Activity activity;
    public final String path;
    public final boolean showFlag;

    @Override
    public final void run() {
        Activity activity2 = this.activity;
        String str = this.path;
        boolean z = this.showFlag;
        Intrinsics.checkNotNullParameter(activity2, "$activity");
        FilePlayer.playFile(activity2, str, z);
    }

    public ActivityRunnable(Activity activity2, String str, boolean z) {
        this.activity = activity2;
        this.path = str;
        this.showFlag = z;
    }
}
