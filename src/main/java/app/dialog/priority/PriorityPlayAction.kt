package app.dialog.priority

import android.app.Activity
import app.battery.BatteryDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * On the first play: shows over [activity] the first due of the dialogs that wait for it, the
 * first battery-optimisation prompt (priority 4, its first variant). Launched by UiCallback
 * kind 3 on the activity's lifecycle scope; the check runs on IO.
 */
class PriorityPlayAction(
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { show() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun show() {
        // Priority 4: Delayed, first prompt
        if (withContext(Dispatchers.IO) { DelayedDialogCheck(true, activity) }) {
            BatteryDialogFragment.newInstance(activity, true)
        }
    }
}
