package app.dialog.priority

import android.os.RemoteException
import app.playback.MusicServiceBridge

/**
 * The total play time in seconds the music service reports (its binder's getPosition), 0 while no
 * service is bound.
 */
object RatePlayTimeCheck {
    suspend operator fun invoke(): Long = try {
        MusicServiceBridge.service?.position ?: 0L
    } catch (e: RemoteException) {
        0L
    }
}
