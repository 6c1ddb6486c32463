package app.widget

import app.playback.MusicServiceBridge
import io.reactivex.rxjava3.functions.Action

/**
 * Work a widget hands to the music service once it is bound.
 */
object WidgetTasks {
    /** Asks the service to broadcast its state again, so every placed widget redraws. */
    @JvmField
    val PENDING = Action { MusicServiceBridge.service?.reset() }
}
