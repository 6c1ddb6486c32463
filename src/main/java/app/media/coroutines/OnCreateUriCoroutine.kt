/*
 * Loads the URI into the service, then updates the notification for a non-empty URI or calls
 * dismissNotification(true) for Uri.EMPTY.
 */
package app.media.coroutines

import android.net.Uri
import android.os.Build

class OnCreateUriCoroutine(
    private val service: MediaServiceBase,
    private val uri: Any
) {

    suspend operator fun invoke() {
        service.loadUri(uri as Uri)
        if (uri != Uri.EMPTY) {
            // Below API 23 (M), a non-empty URI gets no notification update.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
            service.updateNotification()
        } else {
            service.dismissNotification(true)
        }
    }
}
