/*
 * Constructs a Widget4x4UpdateAction from the service and intent inside an IO-dispatcher context;
 * run suspends until that block has returned.
 */
package app.artwork

import android.content.Intent
import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateWidgetTask4(
    private val service: StandardWidgetUpdateService,
    private val intent: Intent,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            Widget4x4UpdateAction(service, intent)
        }
    }
}
