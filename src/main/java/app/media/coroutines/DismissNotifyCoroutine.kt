/*
 * Dismisses the service's notification while holding service.mutex, and when removeNotification is
 * true also deactivates the media session and releases the player.
 */
package app.media.coroutines


class DismissNotifyCoroutine(
    private val service: MediaServiceBase,
    private val removeNotification: Boolean
) {

    suspend operator fun invoke() {
        service.mutex.acquire()
        try {
            val data = service.notificationData
            NotificationHelper.dismiss(service, data)

            // The session is deactivated and the player paused only when removeNotification is true.
            if (removeNotification) {
                service.session.isActive = false
                service.player.releasePlayer()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Released in finally, so an exception from dismiss or releasePlayer, which is only
            // printed, never leaves the mutex held.
            service.mutex.release()
        }
    }

}
