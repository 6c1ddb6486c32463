/*
 * Gathers per-file media scan callbacks into results and reports progress, then completion, to an
 * optional listener. startScan fills diffFiles before walkScan submits them, so that list must be
 * complete before any callback arrives. The state field moves from -1 through 0 and 1 to 2.
 */
package app.mediascan

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import app.callbacks.ScanListener
import app.filter2.ListFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaScanEngine(
    val context: Context,
    val config: ListFilter,
    val listener: ScanListener?,
    params: Any?
) : MediaScannerConnection.OnScanCompletedListener {

    // -1 before start, 0 collecting files, 1 scanning, 2 finished
    var state = -1

    val scope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    val filePaths = mutableListOf<String>()
    val diffFiles = mutableListOf<String>()

    val results = mutableListOf<Pair<String, Uri?>>()

    override fun onScanCompleted(path: String, uri: Uri?) {
        // The size is read inside the same lock as the add, so each callback gets its own count
        // and only one callback sees the final value.
        val count = synchronized(results) { results.add(path to uri); results.size }

        // For example, the third callback out of four diff files gives 0.75.
        val progress = count * 1.0f / diffFiles.size
        val isComplete = count == diffFiles.size
        val isDiffFile = diffFiles.contains(path)

        Log.d(
            "ScannerEngine",
            "onScanCompletedPath = $path $uri mResults.size = ${results.size} mDiffFiles.size = ${diffFiles.size}"
        )

        scope.launch {
            listener?.onFileScanned(progress, path, uri, isDiffFile)
            if (isComplete) {
                state = 2

                val completed = withContext(Dispatchers.IO) {
                    CompleteResultCheckCoroutine(this@MediaScanEngine, results)()
                }
                listener?.onScanComplete(
                    context,
                    diffFiles,
                    completed.toList()
                )
                // Cancels the coroutine running this block once the listener has the final
                // results.
                cancel()
            }
        }
    }
}
