package app.mediascan

import app.files.scan.FolderScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Scan File work
 *
 */
internal suspend fun MediaScanEngine.scan(scanner: FolderScanner) =
    withContext(Dispatchers.Main) {
        // Runs on Main, so listener.onStart and the empty-diff onComplete are called there.
        startScan(scanner)
    }

/**
 * The coroutine body that runs the scan: launch it in the engine's scope, e.g.
 * `BuildersKt.launch(engine.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScanJob(engine, scanner, null))`.
 */
class ScanJob(
    private val engine: MediaScanEngine,
    private val scanner: FolderScanner,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { engine.scan(scanner) }.startCoroutineUninterceptedOrReturn(continuation)
}
