/*
 * Redraws every placed StandardWidget4x2 from an intent's extras while holding a permit from the
 * service's events. Each id's stored info and a Widget4x2 go to WidgetSizeChooser, whose result
 * updates that widget, and exceptions are printed and swallowed.
 */
package app.artwork

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import app.velvetec.WidgetSizeChooser
import app.widget.WidgetRepository
import dev.android.player.app.business.desktop.StandardWidget4x2
import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService
import widget.Widget4x2

internal class UpdateWidget4x2Task(
    private val service: StandardWidgetUpdateService,
    private val intent: Intent,
) {
    suspend fun run() {
        service.events.acquire()
        try {
            val extras = intent.extras
            val instance = AppWidgetManager.getInstance(service)
            // Lists all placed instances of this provider, and an empty array skips the loop.
            val id = instance.getAppWidgetIds(
                ComponentName(
                    service,
                    StandardWidget4x2::class.java
                )
            )
            for (widgetId in id) {
                val info = WidgetRepository.from(service).getWidgetInfo(widgetId)
                WidgetSizeChooser.chooseBannerSize(
                    service, info, Widget4x2(service)
                ).updateWidget(instance, extras, widgetId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Paired with the acquire above on every path out of the try.
            service.events.release()
        }
    }
}
