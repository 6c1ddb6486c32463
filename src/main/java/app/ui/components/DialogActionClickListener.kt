package app.ui.components

import android.view.View

/**
 * Kind 6 (the exit dialog's Cancel) of app.permission2.DialogActionClickListener, moved out of it
 * so ExitDialogFragment does not wait for the other screens that listener serves.
 */
class DialogActionClickListener(private val target: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            6 -> {
                (target as ExitDialogFragment).dismiss()
            }
        }
    }
}
