/*
 * Redraws every placed StandardWidget2x2 from an intent's extras while holding a permit from the
 * service's requests. Ids come from AppWidgetManager, and each id's stored info goes to
 * WidgetSizeChooser, whose result updates that widget. Errors are printed and swallowed, but
 * cancellation is not.
 */
package app.artwork

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import kotlin.coroutines.cancellation.CancellationException
import app.velvetec.WidgetSizeChooser
import app.widget.WidgetRepository
import dev.android.player.app.business.desktop.StandardWidget2x2
import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService
import widget.AdSizeLarge

internal class UpdateWidget2x2Task(
    private val service: StandardWidgetUpdateService,
    private val intent: Intent,
) {
    suspend fun run() {
        service.requests.acquire()
        try {
            val artwork = intent.extras
            val instance = AppWidgetManager.getInstance(service)
            val id = instance.getAppWidgetIds(
                ComponentName(
                    service,
                    StandardWidget2x2::class.java,
                )
            )
            for (widgetId in id) {
                val info = WidgetRepository.from(service).getWidgetInfo(widgetId)
                WidgetSizeChooser.chooseBannerSize(
                    service, info, AdSizeLarge(service)
                ).updateWidget(instance, artwork, widgetId)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of being printed by
            // the general catch below.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on success, error or cancellation, so the permit taken just before the try is
            // always returned.
            service.requests.release()
        }
    }
}
