/*
 * Hands a MediaLoadTask built around the service's player to PlayerThread.runOnThread. Any
 * exception while doing so is printed rather than thrown.
 */
package app.media.coroutines

import app.logging.PlayerThread
import app.playback2.MediaLoadTask

class LoadPlayListCoroutine(
    private val service: MediaServiceBase
) {

    operator fun invoke() {
        try {
            val player = service.player
            PlayerThread.runOnThread(MediaLoadTask(player))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
