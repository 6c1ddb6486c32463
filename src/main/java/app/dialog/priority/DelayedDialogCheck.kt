package app.dialog.priority

import android.content.Context
import app.battery.BatteryUtils

/**
 * Priority 4: battery optimisation dialog, due while the app is not exempt and this prompt
 * (first or second, see BatteryDialogFragment) has not been shown yet.
 */
object DelayedDialogCheck {
    suspend operator fun invoke(isFirst: Boolean, context: Context): Boolean =
        BatteryUtils.shouldRequestExemption(context) && !BatteryUtils.isShown(isFirst)
}
