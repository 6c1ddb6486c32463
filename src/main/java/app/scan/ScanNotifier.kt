/*
 * Keeps the time of the last scan in a private Scanner preferences file, counts library songs
 * added since then, and holds a weak link to the last scan engine so that it can be cancelled.
 * ScanResultListener wraps another listener. Progress, start and stop pass straight through, while
 * completion first runs a file-source query off the main thread and hands its result, with the
 * scan output, to ScanResultConsumer.
 */
package app.scan

import android.content.Context
import android.net.Uri
import androidx.core.content.edit
import app.callbacks.SongFunctions
import app.library.DataManager
import app.mediascan.MediaScanEngine
import appcontext.AppContextHolder
import kotlinx.coroutines.cancel
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import prefs.PrefsWrapper
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import app.callbacks.ScanListener
import app.rx.util.RxIOMainCompose
import app.velvetec.AppUtils
import scansource.FileScanSource

object ScanNotifier {

    /**
     * Created on first access, so the app context in AppContextHolder must be set by then.
     */
    val prefs by lazy {
        PrefsWrapper(AppContextHolder.context.getSharedPreferences("Scanner", Context.MODE_PRIVATE))
    }

    var lastScanner: WeakReference<MediaScanEngine>? = null

    fun saveLastScanTime() {
        prefs.edit {
            putLong("last_time", System.currentTimeMillis() / 1000)
        }
    }

    /**
     * Both times are in seconds. With no saved time the cutoff is 0, so every song with a positive
     * dateAdded counts. Example: a cutoff of 1000 and songs at 900, 1000 and 1200 give a count of
     * 1.
     */
    fun countNewSongs(): Int {
        val lastTime = prefs.getLong("last_time", 0)
        val time  = Ref.LongRef()
        time.element = System.currentTimeMillis() / 1000
        return DataManager.InstanceHolder.INSTANCE.loadSongsNow().stream()
            .filter(NewSongFilter(time, lastTime))
            .count().toInt()
    }

    fun cancelScan() {
        // Cancels the scope of the last engine if it is still reachable, and tells its listener
        // when that cut a started scan short. The reference is cleared either way.
        lastScanner?.get()?.let {
            it.scope.cancel()
            if (it.state in 0..1) it.listener?.onScanStopped()
        }
        // clear() empties the reference but leaves the field itself non-null.
        lastScanner?.clear()
    }

    class ScanResultListener(val delegate: ScanListener): ScanListener {

        override fun onScanComplete(
            context: Context,
            diff: List<String>,
            result: List<Pair<String, Uri?>>
        ) {
            // The subscription is bound to the context, and errors go to SongFunctions.TEN.
            FileUriObservable(FileScanSource(context, 3))
                .compose(RxIOMainCompose())
                .subscribe(ScanResultConsumer(this, context, diff, result),
                    SongFunctions.TEN, ErrorHandlers.EMPTY_ACTION)
                .also { AppUtils.bindToContext(it, context) }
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


}
