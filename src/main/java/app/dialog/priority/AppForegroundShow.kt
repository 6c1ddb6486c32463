package app.dialog.priority

import android.app.Activity
import app.battery.BatteryDialogFragment
import app.feedback2.FeedbackAskDialogFragment
import audio.DialogHelper
import audiofocus.FocusLossDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * When app comes to foreground: check dialogs by priority and show the first that should show.
 */
object AppForegroundShow {
    /**
     * Only three dialogs are considered here, in priority order. At most one is shown per call.
     * Checks run on IO, and showing stays on the caller's dispatcher.
     */
    suspend operator fun invoke(activity: Activity) {
        // Priority 2: Focus lost
        if (withContext(Dispatchers.IO) { FocusLostCheck() }) {
            DialogHelper.show(activity, FocusLossDialog())
            return
        }
        // Priority 4: Delayed
        if (withContext(Dispatchers.IO) { DelayedDialogCheck(false, activity) }) {
            BatteryDialogFragment.newInstance(activity, false)
            return
        }
        // Priority 6: Feedback ask
        if (withContext(Dispatchers.IO) { FeedbackAskCheck(false) }) {
            FeedbackAskDialogFragment.Companion.showFor(activity)
            return
        }
    }
}
