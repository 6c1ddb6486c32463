/*
 * A bound service that runs widget redraw work. onBind hands out a LocalBinder, whose handleIntent
 * maps each update action to a task launched in the service's coroutine scope. That scope is built
 * lazily on first use and cancelled in onDestroy, which stops any updates still running. Four
 * single-permit semaphores are exposed as fields for the update tasks.
 */
package dev.android.player.app.business.desktop.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import app.artwork.UpdateWidget2x2Task
import app.artwork.UpdateWidget4x1Task
import app.artwork.UpdateWidget4x2Task
import app.artwork.Widget4x4UpdateAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class StandardWidgetUpdateService : Service() {
    class LocalBinder constructor(@JvmField val service: StandardWidgetUpdateService) : Binder() {
        fun handleIntent(intent: Intent) {
            // Any action other than the four update actions is ignored. Each matching intent
            // starts its own coroutine.
            when (intent.action) {
                "musicplayer.mp3player.playmusic.action.UPDATE_WIDGET_2x2" -> {
                    service.scope.launch { UpdateWidget2x2Task(service, intent).run() }
                }
                "musicplayer.mp3player.playmusic.action.UPDATE_WIDGET_4x1" -> {
                    service.scope.launch { UpdateWidget4x1Task(service, intent).run() }
                }
                "musicplayer.mp3player.playmusic.action.UPDATE_WIDGET_4x2" -> {
                    service.scope.launch { UpdateWidget4x2Task(service, intent).run() }
                }
                "musicplayer.mp3player.playmusic.action.UPDATE_WIDGET_4x4" -> {
                    service.scope.launch { Widget4x4UpdateAction(service, intent) }
                }
            }
        }
    }

    companion object {
        const val FLAGS_NONE = 0
    }

    /**
     * One single-permit semaphore per widget size (2x2, 4x1, 4x2, 4x4), so updates of one size
     * run one at a time.
     */
    @JvmField
    val requests = Semaphore(1)

    @JvmField
    val results = Semaphore(1)

    @JvmField
    val events = Semaphore(1)

    @JvmField
    val signals = Semaphore(1)

    /**
     * ScopeFactory is the lazy initializer, so one scope is created on first access and shared by
     * every binder of this service instance.
     */
    val scope: CoroutineScope by lazy(ScopeFactory)

    override fun onBind(intent: Intent): IBinder? {
        Log.d("StandardWidgetUpdateService","onBind() called with: intent = $intent")
        return LocalBinder(service = this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // If no update ever ran, reading scope here first creates it and then cancels it at once.
        scope.cancel()
    }

    /**
     * Declared as a function object so it can be passed directly to lazy.
     */
    object ScopeFactory : () -> CoroutineScope {
        override fun invoke(): CoroutineScope {
            // The scope runs on the IO dispatcher; one failed update does not cancel the others.
            return CoroutineScope(Dispatchers.IO + SupervisorJob())
        }
    }

}
