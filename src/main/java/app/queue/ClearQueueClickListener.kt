package app.queue

import android.view.View
import app.util2.AppLogger
import audio.DialogHelper

/**
 * Kind 4 of app.permission2.ActionClickListener, moved out of it so QueueFragment does not wait for
 * the other screens ActionClickListener serves: the clear button asks before clearing the queue.
 */
class ClearQueueClickListener(private val target: QueueFragment) : View.OnClickListener {
    override fun onClick(v: View) {
                (target as QueueFragment).run {
                    if((target as QueueFragment).adapter.itemCount > 0) {
                        AppLogger.logEvent("Queue", "ClearClick")
                        DialogHelper.showDialog(this.childFragmentManager, ClearQueueDialogFragment())
                    }
                }
    }
}
