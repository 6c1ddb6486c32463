package app.ringtone

import android.view.View

/**
 * Kind 0 of ClickDispatcher, moved out of it so SetRingtoneDialog does not wait for the other
 * screens ClickDispatcher serves: Cancel closes the dialog.
 */
class RingtoneDismissClick(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
            (target as SetRingtoneDialog).dismiss()
    }
}
