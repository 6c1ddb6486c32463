package app.media.coroutines

import com.google.android.gms.internal.ads.sd1

class DismissNotifyCoroutine(
    private val service: MediaServiceBase,
    private val removeNotification: Boolean
) {

    suspend operator fun invoke() {
        try {
            // Release sits in finally, so the lock is freed even when a step below throws.
            service.mutex.acquire()
            val data = service.notificationData.value
            sd1.a(service, data)

            // Session and player are torn down only when removeNotification is true.
            if (removeNotification) {
                service.getSession().d(false)
                service.getPlayer().releasePlayer()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            service.mutex.release()
        }
    }

}
