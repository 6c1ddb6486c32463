/*
 * Creates threads for the walk pool and names each ThreadPool-Walk- followed by a number from the
 * shared counter.
 */
package app.library;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class WalkThreadFactory implements ThreadFactory {
    public final AtomicLong threadCounter;

    public WalkThreadFactory(AtomicLong threadCounter) {
        this.threadCounter = threadCounter;
    }

    @Override
    public final Thread newThread(Runnable r) {
        AtomicLong counter = this.threadCounter;
        Intrinsics.checkNotNullParameter(counter, "$names");
        // incrementAndGet makes the first name ThreadPool-Walk-1 and keeps names distinct for this
        // counter, even when threads are created concurrently.
        return new Thread(r,
                new StringBuilder("ThreadPool-Walk-").append(counter.incrementAndGet()).toString());
    }

}
