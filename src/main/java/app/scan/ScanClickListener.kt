package app.scan

import android.view.View
import app.util2.AppLogger
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import io.reactivex.rxjava3.schedulers.Schedulers as ComputationScheduler
import util.disposable.DisposableMap
import app.moreactions.MediaQueryCallable
import app.scan.ScanStartConsumer as DispatchCallback

/**
 * Kind 0 of app.scan.DispatchingClickListener, moved out of it so ScanMusicActivity does not wait
 * for the other screens that listener serves: the scan button starts a scan, or closes the screen
 * once the scan is done.
 */
class ScanClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> do {
                val activity = target as ScanMusicActivity
                val scanner = activity.scanner
                // With no scanner yet, the media query runs on the computation scheduler. The
                // subscription is registered under the activity in DisposableMap.
                if (scanner == null) {
                    AppLogger.logEvent("Scan", "ScanClick")
                    val source = FileUriObservable(MediaQueryCallable(activity, 3))
                    val scheduler = ComputationScheduler.io()
                    DisposableMap.add(
                        activity,
                        source.subscribeOn(scheduler).observeOn(scheduler)
                            .subscribe(DispatchCallback(activity, 6), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION)
                    )
                } else if (scanner.state == 2) {
                    activity.finish()
                }
            }while(false)
        }
    }
}
