/*
 * Logs the browse tree title, prepares the failing URI again, then passes the player, URI and
 * cause to service.onPlayerError.
 */
package app.media.coroutines

import android.net.Uri
import android.util.Log
import player.Player

class OnErrorCoroutine(
    private val service: MediaServiceBase,
    private val uri: Any,
    private val error: Player,
    private val cause: Throwable
) {

    suspend operator fun invoke() {
        Log.d("MediaMusicService", "onError Invoke " + service.browseTree.title)
        // A uri that is not a Uri fails this cast, so onPlayerError is never reached.
        service.prepareUri(uri as Uri)
        service.onPlayerError(error, uri, cause)
    }
}
