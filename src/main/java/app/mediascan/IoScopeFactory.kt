/*
 * Builds a new coroutine scope on the main dispatcher with a SupervisorJob, so a failing child
 * does not cancel its siblings.
 */
package app.mediascan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class IoScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        val mainDispatcher = Dispatchers.Main
        val supervisorJob = SupervisorJob()
        return CoroutineScope(mainDispatcher.plus(supervisorJob))
    }
}
