/*
 * Reloads the source's URI into the service, then refreshes the service notification after the
 * load call returns.
 */
package app.media.coroutines

import media.source.MediaSourceInfo2

class InvalidUriCoroutine(
    private val service: MediaServiceBase,
    private val source: MediaSourceInfo2
) {

    suspend operator fun invoke() {
        service.loadUri(source.uri)
        service.updateNotification()
    }

}
