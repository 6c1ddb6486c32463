package app.media.coroutines

import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import notification.MediaSourceProvider

/**
 * Posts and removes the service's media notification.
 */
object NotificationHelper {
    /**
     * Builds the notification for the session's state. While playing, or when [force] asks for
     * it, the service runs in the foreground with it; otherwise it leaves the foreground and the
     * notification stays, so it can be swiped away.
     */
    fun update(
        service: Service,
        playing: Boolean,
        force: Boolean,
        session: MediaSessionCompat,
        provider: MediaSourceProvider
    ) {
        val notification = provider.buildNotification(service, session)
        if (playing || force) {
            ServiceCompat.startForeground(
                service, provider.id, notification,
                if (Build.VERSION.SDK_INT >= 29) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK else 0
            )
        } else {
            ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_DETACH)
            NotificationManagerCompat.from(service).notify(provider.id, notification)
        }
    }

    /** Leaves the foreground and removes the notification. */
    fun dismiss(service: Service, provider: MediaSourceProvider) {
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
        NotificationManagerCompat.from(service).cancel(provider.id)
    }
}
