package app.sleeptimer

import android.view.View
import androidx.core.os.bundleOf
import app.util2.AppLogger
import audio.DialogHelper
import app.sleeptimer.SleepTimerSettingDialog as SleepTimerDialog

/** The reset sheet's Reset button (cut from ClickDispatcher2, kind 0): reopens the setting sheet. */
class ResetAgainClick(@JvmField val delegate: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
                val dialog = delegate as SleepTimerResetDialog
                AppLogger.logEvent("SleepTimer", "Timer_Reset")
                // dismiss runs before the fragment manager is looked up, and no new dialog is shown
                // once the dialog has no activity.
                dialog.dismiss()
                val manager = dialog.activity?.supportFragmentManager
                if (manager != null) {
                    val timerDialog = SleepTimerDialog()
                    // IS_RESET is passed so that SleepTimerDialog opens in reset mode.
                    timerDialog.arguments = bundleOf(Pair("IS_RESET", true))
                    DialogHelper.showDialog(manager, timerDialog)
                }
    }
}
