/*
 * Fetches the root folders to scan from the FolderScanner using the engine's context. It logs each
 * path under the ScannerEngine tag and returns them unchanged.
 */
package app.mediascan

import app.files.scan.FolderScanner
import unnamed.ListLogUtils

class RootScanPathsCoroutine(
    private val engine: FolderScanner,
    private val scanState: MediaScanEngine,
) {

    suspend operator fun invoke(): Iterable<String> {
        val getPaths = engine.getRootPaths(
            scanState.context,
        )

        getPaths.forEach { path ->
            ListLogUtils.logConcat("getPaths Path = ", path, "ScannerEngine")
        }
        return getPaths
    }
}
