package app.mediascan

import app.files.scan.FolderScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scan File work
 *
 */
internal suspend fun MediaScanEngine.scan(scanner: FolderScanner) =
    withContext(Dispatchers.Main) {
        // Runs on Main, so listener.onStart and the empty-diff onComplete are called there.
        startScan(scanner)
    }
