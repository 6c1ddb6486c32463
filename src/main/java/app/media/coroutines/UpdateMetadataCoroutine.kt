/*
 * Logs the URI, then updates the browse tree for it while holding service.lock.
 */
package app.media.coroutines

import android.net.Uri
import app.logging.Logger2

class UpdateMetadataCoroutine(
    private val service: MediaServiceBase,
    private val uri: Uri
) {

    suspend operator fun invoke() {
        service.lock.acquire()
        try {
            Logger2.log("MediaMusicService", "MediaMusicService updateMetadata uri = $uri")
            service.browseTree.update(service, uri)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Released in finally, so a failed update, whose exception is only printed, still
            // frees the lock.
            service.lock.release()
        }
    }
}
