/*
 * Redraws every placed StandardWidget4x1 from an intent's extras while holding a permit from the
 * service's results. For each id from AppWidgetManager, the stored widget info and an AdSizeSmall
 * go to WidgetSizeChooser, whose result updates that widget. Exceptions are printed and swallowed.
 */
package app.artwork

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import app.velvetec.WidgetSizeChooser
import app.widget.WidgetRepository
import dev.android.player.app.business.desktop.StandardWidget4x1
import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService
import widget.AdSizeSmall

internal class UpdateWidget4x1Task(
    private val service: StandardWidgetUpdateService,
    private val intent: Intent,
    ) {
    suspend fun run() {
        service.results.acquire()
        try {
            // This Bundle may be null, and it is passed as is to every updateWidget call.
            val extras = intent.extras
            val instance = AppWidgetManager.getInstance(service)
            val id = instance.getAppWidgetIds(
                ComponentName(
                    service,
                    StandardWidget4x1::class.java,
                )
            )
            for (widgetId in id) {
                val info = WidgetRepository.from(service).getWidgetInfo(widgetId)
                WidgetSizeChooser.chooseBannerSize(
                    service,
                    info,
                    AdSizeSmall(service)
                ).updateWidget(instance, extras, widgetId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Released in finally so that a failing update cannot keep the permit.
            service.results.release()
        }
    }
}
