package dev.android.player.app.business.desktop.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import app.artwork.UpdateWidget2x2Task
import app.artwork.UpdateWidget4x1Task
import app.artwork.UpdateWidget4x2Task
import app.artwork.UpdateWidget4x4Task
import app.eventloop.TaskDispatchers
import app.eventloop.TaskScope
import app.signal.EventBuffer
import app.signal.EventBuffers
import com.google.android.gms.internal.ads.bw0
import com.google.android.gms.internal.ads.fy
import com.google.android.gms.internal.ads.lj_2

class StandardWidgetUpdateService : Service() {
    class LocalBinder constructor(@JvmField val service: StandardWidgetUpdateService) : Binder() {
        fun handleIntent(intent: Intent) {
            // Each widget action starts its own update task on the service scope. Any other action
            // is ignored.
            when (intent.action) {
                "musicplayer.mp3player.playmusic.action.UPDATE_WIDGET_2x2" -> {
                    bw0.m(service.scope, null, null, UpdateWidget2x2Task(service, intent, null), 3, null)
                }
                "musicplayer.mp3player.playmusic.action.UPDATE_WIDGET_4x1" -> {
                    bw0.m(service.scope, null, null, UpdateWidget4x1Task(service, intent, null), 3, null)
                }
                "musicplayer.mp3player.playmusic.action.UPDATE_WIDGET_4x2" -> {
                    bw0.m(service.scope, null, null, UpdateWidget4x2Task(service, intent, null), 3, null)
                }
                "musicplayer.mp3player.playmusic.action.UPDATE_WIDGET_4x4" -> {
                    bw0.m(service.scope, null, null, UpdateWidget4x4Task(service, intent, null), 3, null)
                }
            }
        }
    }

    companion object {
        const val FLAGS_NONE = 0
    }

    /**
     * All four buffers are created with the same arguments.
     */
    @JvmField
    val requests: EventBuffer = EventBuffers.create(1, 0, 2)

    @JvmField
    val results: EventBuffer = EventBuffers.create(1, 0, 2)

    @JvmField
    val events: EventBuffer = EventBuffers.create(1, 0, 2)

    @JvmField
    val signals: EventBuffer = EventBuffers.create(1, 0, 2)

    /**
     * The scope is built on first access by ScopeFactory. onDestroy reads it, so it is created
     * there if no intent was ever handled.
     */
    val scope: TaskScope by lazy(ScopeFactory)

    override fun onBind(intent: Intent): IBinder? {
        Log.d("StandardWidgetUpdateService","onBind() called with: intent = $intent")
        // Every bind returns a new LocalBinder holding this service. Callers dispatch work through
        // handleIntent.
        return LocalBinder(service = this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs when the service is destroyed, after super.onDestroy().
        lj_2.c(scope, null, 1)
    }

    object ScopeFactory : () -> TaskScope {
        override fun invoke(): TaskScope {
            // The scope runs on TaskDispatchers.background combined with one more context element.
            return lj_2.a(TaskDispatchers.background.plus(fy.b(null, 1, null)))
        }
    }

}
