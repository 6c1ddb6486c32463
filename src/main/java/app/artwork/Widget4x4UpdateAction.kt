/*
 * For each 4x4 widget instance the platform reports, looks up its saved info, lets
 * WidgetSizeChooser pick a generator for that info, and has the generator update the widget with
 * the intent's extras.
 */
package app.artwork

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import app.velvetec.WidgetSizeChooser
import app.widget.WidgetRepository
import dev.android.player.app.business.desktop.StandardWidget4x4
import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService
import widget.Widget4x4

// Redraws every 4x4 widget from its stored settings; updates are serialized by the service's semaphore.
suspend fun Widget4x4UpdateAction(service: StandardWidgetUpdateService, intent: Intent) {
    val mutex = service.signals
    // Acquired before any work and released only in the finally block, so concurrent calls wait
    // their turn and an exception cannot leave it held.
    mutex.acquire()
    try {
        val savedState = intent.extras
        val appWidgetManager = AppWidgetManager.getInstance(service)
        val componentName = ComponentName(service, StandardWidget4x4::class.java)
        // An empty array means no 4x4 widgets are placed, so the loop does nothing.
        val allWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        for (widgetId in allWidgetIds) {
            val widgetInfo = WidgetRepository.getInstance(service).getWidgetInfo(widgetId)
            val widget = Widget4x4(service)
            val generator = WidgetSizeChooser.chooseBannerSize(service, widgetInfo, widget)
            // The same extras bundle, possibly null, is passed to every widget.
            generator.updateWidget(appWidgetManager, savedState, widgetId)
        }
    } catch (exception: Exception) {
        // An exception from any widget skips the remaining widgets in this pass; it is printed,
        // not rethrown.
        exception.printStackTrace()
    } finally {
        mutex.release()
    }
}
