/*
 * Runs the collection phase of a scan: it finds the existing paths and the root paths, lists the
 * files under them, and stores the differing files in diffFiles before scanning.
 */
package app.mediascan

import android.util.Log
import app.files.scan.FolderScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaScanEngine.startScan(scanner: FolderScanner) {
    state = 0

    listener?.onScanStarted()

    val existsPaths = withContext(Dispatchers.IO) {
        ExistsPathsCoroutine(scanner, this@startScan)()
    }

    // A non-empty pinned set from config replaces the root lookup.
    val paths = config.pinned.ifEmpty {
        withContext(Dispatchers.IO) { RootScanPathsCoroutine(scanner, this@startScan)().toSet() }
    }

    val scanPaths = withContext(Dispatchers.IO) {
        ScanAllFilesCoroutine(scanner, paths)()
    }

    diffFiles.addAll(
        withContext(Dispatchers.IO) {
            DiffFilesCoroutine(this@startScan, scanPaths, existsPaths)()
        }
    )

    state = 1

    when {
        // With nothing to scan, no callbacks would arrive, so completion is reported here with
        // empty results.
        diffFiles.isEmpty() -> {
            Log.d("ScannerEngine", "getDiff IsEmpty")
            state = 2
            listener?.onScanComplete(context, diffFiles, results)
        }

        else -> withContext(Dispatchers.IO) {
            this@startScan.walkScan()
        }
    }
}
