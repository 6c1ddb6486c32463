/*
 * Routes a click to one of three actions chosen by the type code given at construction, and casts
 * the held target to the class that action needs: 0 expects a ScanMusicActivity, 1 a
 * DebugActivity, and any other value a LastAddedComponentView. A target paired with the wrong code
 * fails with a ClassCastException when clicked. Each do-while(false) block runs exactly once.
 */
package app.scan

import android.view.View
import android.widget.toast.ToastCompat
import adconfig.FirstAdConfig
import androidx.appcompat.app.AppCompatActivity
import app.folders.DispatchCallback
import app.moreactions.MediaQueryCallable
import app.nav.Navigator
import app.util2.AppLogger
import app.util2.AppPrefs
import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity
import musicplayer.mp3player.playmusic.view.LastAddedComponentView
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import io.reactivex.rxjava3.schedulers.Schedulers as ComputationScheduler
import util.disposable.DisposableMap

class DispatchingClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> do {
                val activity = target as ScanMusicActivity
                val scanner = activity.scanner
                // With no scanner yet, the click starts work: a one-shot callable is subscribed
                // and observed on the Schedulers.io pool, and the disposable is stored in
                // DisposableMap under the activity.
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
                    // Reached only when a scanner exists and its state is 2; any other state makes
                    // the click do nothing.
                    activity.finish()
                }
            }while(false)

            1 -> do {
                val activity = target as DebugActivity
                // Resets the terms-shown flag and the ad loaded flag, then confirms with a toast.
                AppPrefs.getInstance(activity).setTermsServiceShown(false)
                FirstAdConfig.setLoaded(false)
                ToastCompat.c(activity, "Clear Success").i()
            }while (false)


            else -> {
                val activity = target as LastAddedComponentView
                // The view's context must be an AppCompatActivity, or this cast throws.
                Navigator.openPlaylistDetail(activity.context as AppCompatActivity, PlayList.LAST_ADDED)
                AppLogger.logEvent("Library", "Foryou_More")
            }


        }
    }



}
