/*
 * Builds a new scope on each invocation, using the main dispatcher and a supervisor job.
 */
package app.media.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ServiceScopeHolder : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

}
