/*
 * Logs an exit-ad event, then hides the exit dialog's loading spinner; exceptions, including a
 * cleared binding, are only printed.
 */
package app.ui.components

import android.view.View
import app.util2.AppLogger

class ExitAdCallback(private val dialog: ExitDialogFragment) : () -> Unit {

    override fun invoke() {
        try {
            AppLogger.logEvent("Exit", "Exit_Ad_Exit")
            dialog.binding20!!.loading.visibility = View.GONE
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

}
