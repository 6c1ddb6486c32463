/*
 * Refreshes the notification, then reports the session change with playWhenReady, the player
 * core's audio session ID and the session itself.
 */
package app.media.coroutines

class OnCreateNotifyCoroutine(
    private val service: MediaServiceBase,
    private val playWhenReady: Boolean
) {

    suspend operator fun invoke() {
        service.updateNotification()
        service.onSessionChanged(playWhenReady, service.player.playerCore.audioSessionId, service.session)
    }
}
