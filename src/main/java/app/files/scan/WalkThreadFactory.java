/*
 * Creates threads named "ThreadPool-Walk-" followed by the next value of a shared counter. Because
 * incrementAndGet runs before naming, a counter starting at 0 names the first thread
 * ThreadPool-Walk-1, the second ThreadPool-Walk-2.
 */
package app.files.scan;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class WalkThreadFactory implements ThreadFactory {

    public final AtomicLong counter; 

    public WalkThreadFactory(AtomicLong counter) { 
        this.counter = counter;
    }

    @Override 
    public final Thread newThread(final Runnable r) { 
        AtomicLong names = this.counter;
        Intrinsics.checkNotNullParameter(names, "$names");
        return new Thread(r, new StringBuilder("ThreadPool-Walk-").append(
            names.incrementAndGet()).toString());
    } 
}
