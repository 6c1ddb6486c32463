package ed

import android.content.Context
import android.net.Uri
import app.callbacks.ScanListener

/**
 * A scan of a file opened from another app (FilePlayer), reporting only its end: the paths the
 * scan found and those MediaStore lists now with their uri.
 */
abstract class UriResolveCallback : ScanListener {

    abstract fun onResolved(context: Context, diff: List<String>, result: List<Pair<String, Uri>>)

    override fun onScanComplete(context: Context, diff: List<String>, result: List<Pair<String, Uri?>>) {
        onResolved(context, diff, result.mapNotNull { (path, uri) -> uri?.let { path to it } })
    }

    // Progress is not shown while one opened file is scanned.
    override fun onScanStarted() = Unit

    override fun onFileScanned(progress: Float, file: String?, fileUri: Uri?, hasNext: Boolean) = Unit

    override fun onScanStopped() = Unit
}
