package app.mediascan

import unnamed.ListLogUtils

internal class DiffFilesCoroutine(
    private val engine: MediaScanEngine,
    private val scanAllFiles: Set<String>,
    private val existingPaths: Set<String>,
) {

    suspend operator fun invoke(): Set<String> {
        val diffPaths = mutableSetOf<String>()

        // With the diff enabled, only newly found paths are kept; for example scanned {a, b} minus existing
        // {b} gives {a}. Otherwise every scanned path is returned.
        when (engine.config.enabled) {
            true -> diffPaths.addAll(
                scanAllFiles.minus(existingPaths),
            )

            else -> diffPaths.addAll(
                scanAllFiles,
            )
        }

        diffPaths.forEach { getDiff ->
            ListLogUtils.logConcat("getDiff Path = ", getDiff, "ScannerEngine")
        }
        return diffPaths
    }
}
