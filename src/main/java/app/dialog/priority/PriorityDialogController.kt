package app.dialog.priority

import app.config.UiCallback
import app.playback.SessionState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The priority dialogs that wait for the app's first play: once [start]ed, the first playing
 * state goes to UiCallback kind 3, which disposes [firstPlayDisposable] and runs
 * [PriorityPlayAction] on the top activity.
 */
object PriorityDialogController {
    @JvmField
    var firstPlayDisposable: Disposable? = null

    fun start() {
        firstPlayDisposable = SessionState.playStateSubject
            .filter { it.second }
            .map { it.second }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UiCallback(this, 3))
    }
}
