/*
 * Runs the 4x2 widget refresh on the IO dispatcher, keeping its widget lookups off the caller's
 * thread; run suspends until it finishes.
 */
package app.artwork

import android.content.Intent
import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateWidgetTask3(
    private val service: StandardWidgetUpdateService,
    private val intent: Intent,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            UpdateWidget4x2Task(service, intent).run()
        }
    }
}
