package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import app.queue.QueueFragment;
import dev.android.player.framework.data.model.Song;

import java.util.List;

/**
 * Refreshes a QueueFragment with its adapter's current list. (Its firebase-messaging kind 0 is in
 * app/events/SdkLambdas.)
 */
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
        }
    }
}
