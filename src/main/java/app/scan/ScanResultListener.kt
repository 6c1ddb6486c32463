package app.scan

import android.content.Context
import android.net.Uri
import app.callbacks.SongFunctions
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import app.callbacks.ScanListener
import scansource.FileScanSource
import util.lifecycle.bindFromContext

/**
 * Progress and stop events go straight to the delegate. Completion starts a fresh file query
 * whose result goes to ScanResultConsumer.
 */
class ScanResultListener(private val delegate: ScanListener): ScanListener {

    override fun onScanComplete(
        context: Context,
        diff: List<String>,
        result: List<Pair<String, Uri?>>
    ) {
        // The query runs through RxIOMainCompose, and the subscription is bound through the
        // given context.
        FileUriObservable(FileScanSource(context, 3))
            .compose(id.RxIOMainCompose())
            .subscribe(ScanResultConsumer(this, context, diff, result),
                SongFunctions.TEN, ErrorHandlers.EMPTY_ACTION)
            .bindFromContext(context)
    }

    override fun onScanStarted() {
        delegate.onScanStarted()
    }

    override fun onFileScanned(progress: Float, file: String?, fileUri: Uri?, hasNext: Boolean) {
        delegate.onFileScanned(progress, file, fileUri, hasNext)
    }

    override fun onScanStopped() {
        delegate.onScanStopped()
    }

}
