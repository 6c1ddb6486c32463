/*
 * Collects scan results from every storage volume. call starts one FolderScanTask per volume root
 * on a bounded thread pool, each given the shared task counter, a synchronized result list and the
 * executor; a PendingTaskMonitor on the same counter is then submitted, awaited, and the pool shut
 * down before the list is returned.
 */
package app.library;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import appcontext.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.util2.StorageUtils;

public final class MediaScanner implements Callable {
    public static final MediaScanner INSTANCE = new MediaScanner();

    // Scans every storage volume on a thread pool and collects the results into one list
    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        Context context = AppContextHolder.context;
        List<String> list = StorageUtils.getStorageVolumePaths(context);
        AtomicLong filesScanned = new AtomicLong();
        int cpuCores = Runtime.getRuntime().availableProcessors();
        // With 4 cores the pool keeps 4 core threads and may grow to 16, but ThreadPoolExecutor
        // adds threads beyond the core only once the 1500-slot queue is full; extra threads exit
        // after 3 idle seconds.
        int maxPoolSize = Runtime.getRuntime().availableProcessors() * 4;
        TimeUnit unit = TimeUnit.SECONDS;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(1500);
        WalkThreadFactory factory = new WalkThreadFactory(filesScanned);
        // When the queue is full and every thread is busy, CallerRunsPolicy runs the task on the
        // submitting thread instead of rejecting it, so no task is dropped.
        ThreadPoolExecutor.CallerRunsPolicy policy = new ThreadPoolExecutor.CallerRunsPolicy();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(cpuCores, maxPoolSize, 3L, unit, queue, factory, policy);
        // Synchronized because scan tasks running on different pool threads add to it
        // concurrently.
        List result = Collections.synchronizedList(new ArrayList<>());
        AtomicLong taskCount = new AtomicLong();
        for (String path : list) {
            // The counter is raised before the task is queued, so it already counts this root when
            // the monitor is created below.
            taskCount.incrementAndGet();
            File root = new File(path);
            Intrinsics.checkNotNullExpressionValue(result, "result");
            FolderScanTask task = new FolderScanTask(root, taskCount, result, executor);
            executor.execute(task);
        }
        PendingTaskMonitor monitor = new PendingTaskMonitor(taskCount);
        Future<?> future = executor.submit(monitor);
        try {
            // Blocks until the monitor task finishes; a failure inside it surfaces as
            // ExecutionException, and an interrupt while waiting as InterruptedException.
            future.get();
        } finally {
            // Runs even when get throws, interrupting any still-running workers so the pool's
            // threads do not outlive the call.
            executor.shutdownNow();
        }
        Intrinsics.checkNotNullExpressionValue(result, "result");
        return result;
    }
}
