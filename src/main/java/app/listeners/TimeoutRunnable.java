/*
 * Runnable that resubscribes a QueueFragment to the songs its adapter already holds. mode is
 * stored but every value goes to the single default branch, so target must always be a
 * QueueFragment.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import app.queue.QueueFragment;
import dev.android.player.framework.data.model.Song;

import java.util.List;

public final class TimeoutRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public TimeoutRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            default -> {
                QueueFragment this$0 = (QueueFragment) target;
                int i = QueueFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                List<Song> data = this$0.getAdapter().data;
                Intrinsics.checkNotNullExpressionValue(data, "mAdapter.data");
                // The adapter's current list is passed back with true, so the fragment reloads
                // from the data it already shows.
                this$0.subscribeSongs(data, true);
            }
        }
    }
}
