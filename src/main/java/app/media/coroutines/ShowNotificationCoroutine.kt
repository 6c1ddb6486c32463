/*
 * Updates the service notification, passing playWhenReady through unchanged.
 */
package app.media.coroutines

class ShowNotificationCoroutine(
    private val service: MediaServiceBase,
    private val playWhenReady: Boolean
) {

    suspend operator fun invoke() {
        service.updateNotification(playWhenReady)
    }
}
