/*
 * Plays one fixed file through FilePlayer.playFile with the activity, path and flag set at
 * construction. It works both as an RxJava Action and, through accept, as a Consumer whose emitted
 * value is discarded.
 */
package app.player.tasks;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Action;

public final class ActivityRunnable implements Action, io.reactivex.rxjava3.functions.Consumer {
    public final Activity activity;
    public final String path;
    public final boolean showFlag;

    @Override
    public final void run() {
        Activity activity2 = this.activity;
        String str = this.path;
        boolean z = this.showFlag;
        // Throws if the activity is null, before playback starts.
        Intrinsics.checkNotNullParameter(activity2, "$activity");
        FilePlayer.playFile(activity2, str, z);
    }

    /** As the tick of a timer: the tick's value is not used. */
    @Override
    public final void accept(Object tick) {
        run();
    }

    public ActivityRunnable(Activity activity2, String str, boolean z) {
        this.activity = activity2;
        this.path = str;
        this.showFlag = z;
    }
}
