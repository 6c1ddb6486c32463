/*
 * An RxJava Action that holds one int, fixed at construction, and passes it to
 * MusicServiceBridge.setSeekPosition each time it runs.
 */
package app.queue;

import app.playback.MusicServiceBridge;
import io.reactivex.rxjava3.functions.Action;

public final class ApplyIntRunnable implements Action {
    public final int value;

    @Override
    public final void run() {
        int n = this.value;
        int defaultArg = QueueFragment.DEFAULT_ARG;
        MusicServiceBridge.setSeekPosition(n);
    }

    public ApplyIntRunnable(int n) {
        this.value = n;
    }
}
