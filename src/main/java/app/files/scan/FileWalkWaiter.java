/*
 * Blocks the calling thread until a shared counter falls to zero or below, checking it once a
 * second and logging the start time, the remaining count on each pass and the total elapsed
 * milliseconds. Whoever submits walk tasks owns the counter and must decrement it as each
 * finishes; if it never reaches zero, run never returns.
 */
package app.files.scan;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicLong;

public final class FileWalkWaiter implements Runnable {

    public final AtomicLong pending; 

    public FileWalkWaiter(AtomicLong pending) {
        this.pending = pending;
    }

    @Override 
    public final void run() { 
        AtomicLong pending = this.pending;
        Intrinsics.checkNotNullParameter(pending, "$flag");
        long start = System.currentTimeMillis();
        Log.d("FolderEngine",
            new StringBuilder("getFilesMultiThread Start = ").append(System.currentTimeMillis())
            .toString());
        // Polls once a second until all walk tasks have finished
        while (pending.get() > 0) {
            Log.d("FolderEngine",
                new StringBuilder("getFilesMultiThread Total Runnable Size = ").append(pending.get())
                .toString());
            // An interrupt during the sleep is printed and the loop keeps polling, so interrupting
            // this thread does not end the wait.
            try {
                Thread.sleep(1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("FolderEngine",
            new StringBuilder("getFilesMultiThread End = ").append(System.currentTimeMillis())
            .toString());
        // Elapsed time is measured from the timestamp taken before the first log line, so it
        // includes every sleep.
        Log.d("FolderEngine", "getFilesMultiThread Total = " + (System.currentTimeMillis() - start));

    } 
}
