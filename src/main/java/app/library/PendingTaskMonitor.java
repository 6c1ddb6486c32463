package app.library;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Blocks its thread until pendingCount reaches zero or the thread is interrupted. It logs the remaining count once a second and
 * the total elapsed milliseconds at the end.
 */
public final class PendingTaskMonitor implements Runnable {
    public final AtomicLong pendingCount;

    public PendingTaskMonitor(AtomicLong pendingCount) {
        super();
        this.pendingCount = pendingCount;
    }

    @Override
    public final void run() {
        AtomicLong total = this.pendingCount;
        Intrinsics.checkNotNullParameter(total, "$mTotal");
        long startTime = System.currentTimeMillis();
        Log.d("FileWalkCompat",
                new StringBuilder("Start = ").append(System.currentTimeMillis()).toString());
        // Polls once a second, so the end of the walk is noticed up to a second late.
        while (total.get() > 0L) {
            Log.d("FileWalkCompat",
                    new StringBuilder("Total Runnable Size = ").append(total.get()).toString());

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }

        Log.d("FileWalkCompat", new StringBuilder("End = ").append(System.currentTimeMillis()).toString());
        Log.d("FileWalkCompat", "Total = " + (System.currentTimeMillis() - startTime));
    }

}
