/*
 * Walks the given paths on a thread pool and collects the file paths found into one set. Paths the
 * FolderScanner accepts are kept: directories among them become WalkTasks on the pool, and plain
 * files go straight into the result. resultCount counts the queued walks. The call then waits on a
 * FileWalkWaiter given that counter, shuts the pool down, logs the collected paths and returns
 * them.
 */
package app.mediascan

import app.files.scan.FileWalkWaiter
import app.files.scan.FolderScanner
import app.files.scan.WalkThreadFactory
import unnamed.ListLogUtils
import java.io.File
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class ScanAllFilesCoroutine(
    private val engine: FolderScanner,
    private val paths: Set<String>,
) {

    suspend operator fun invoke(): Set<String> {
        val maxDepth = engine.maxDepth()
        val activeScans = AtomicLong()
        // The pool has as many core threads as there are processors and at most four times that
        // many. Extra idle threads end after three seconds. With DiscardPolicy, a task offered
        // while the queue is full and all threads are busy is dropped silently.
        val executor = ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(),
            Runtime.getRuntime().availableProcessors() * 4,
            3,
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(engine.queueCapacity),
            WalkThreadFactory(activeScans),
            ThreadPoolExecutor.DiscardPolicy()
        )

        // Synchronized because WalkTasks on several pool threads add to it at the same time.
        val files = Collections.synchronizedSet(
            mutableSetOf<String>(),
        )

        val resultCount = AtomicLong()
        val uriList = paths.map { File(it) }
        // Holds the rejected files, so subtracting it below leaves only the accepted ones.
        val filter = uriList.filterNot { engine.accepts(it) }

        // Directories are walked on the pool, plain files are taken as they are
        uriList.minus(filter.toSet())
            .forEach { file ->
                if (file.isDirectory) {
                    // Incremented before the task is queued, so the count already includes it when
                    // the wait begins.
                    resultCount.incrementAndGet()
                    executor.execute(
                        engine.WalkTask(
                            file,
                            resultCount,
                            files,
                            executor,
                            0,
                            maxDepth
                        )
                    )
                } else {
                    files.add(file.absolutePath)
                }
            }

        executor.submit(FileWalkWaiter(resultCount)).get()
        // shutdownNow interrupts any threads still running and drops tasks still queued.
        executor.shutdownNow()

        files.forEach { getResult ->
            ListLogUtils.logConcat("getResult = ", getResult, "FolderEngine")
        }

        files.forEach { getFiles ->
            ListLogUtils.logConcat("getFiles Path = ", getFiles, "ScannerEngine")
        }
        return files
    }
}
