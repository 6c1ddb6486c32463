/*
 * Feeds each diff file into the engine's completion path.
 */
package app.mediascan

import android.media.MediaScannerConnection

/**
 * scan files
 *
 */
internal fun MediaScanEngine.walkScan() {
    for (path in diffFiles) {
        if (config.policy.accepts(path)) {
            MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf("audio/*"), this)
        } else {
            // A rejected path still counts toward completion, with a null Uri.
            this.onScanCompleted(path, null)
        }
    }
}
