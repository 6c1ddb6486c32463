/*
 * Asks the FolderScanner for paths that already exist and logs each one. It also adds them to the
 * engine's shared filePaths, then returns the same set.
 */
package app.mediascan

import app.files.scan.FolderScanner
import unnamed.ListLogUtils

class ExistsPathsCoroutine(
    private val engine: FolderScanner,
    private val scanState: MediaScanEngine,
) {

    suspend operator fun invoke(): Set<String> {
        val scanExistsPaths = engine.findExistingPaths(
            scanState.context,
        )

        scanExistsPaths.forEach { getExistsPath ->
            ListLogUtils.logConcat("getExistsPath Path = ", getExistsPath, "ScannerEngine")
        }
        scanState.filePaths.addAll(scanExistsPaths)
        return scanExistsPaths
    }
}
