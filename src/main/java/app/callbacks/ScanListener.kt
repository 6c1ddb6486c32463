package app.callbacks

import android.content.Context
import android.net.Uri

/**
 * Progress of a media scan (MediaScanEngine).
 */
interface ScanListener {
    /** The walk of the folders starts. */
    fun onScanStarted()

    /** One file went through the system scanner; progress runs from 0 to 1. */
    fun onFileScanned(progress: Float, file: String?, fileUri: Uri?, hasNext: Boolean)

    /** All new files were scanned; result holds those MediaStore now lists. */
    fun onScanComplete(context: Context, diff: List<String>, result: List<Pair<String, Uri?>>)

    /** The scan was cancelled. */
    fun onScanStopped()
}
