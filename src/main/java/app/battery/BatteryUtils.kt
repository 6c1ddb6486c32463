/*
 * Decides whether to prompt for a battery-optimization exemption, tracks which prompt variants
 * were shown, and opens the system exemption request. The shown flags live in a private
 * SharedPreferences file named Battery, written by BatteryDialogFragment and read by isShown.
 */
package app.battery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import appcontext.AppContextHolder
import prefs.PrefsWrapper
import java.util.Locale

object BatteryUtils {

    /**
     * The file is created on first access, so the application context must be available by then.
     * Mode 0 is Context.MODE_PRIVATE.
     */
    val prefsLazy = lazy { PrefsWrapper(AppContextHolder.context.getSharedPreferences("Battery", 0)) }
    val prefs: PrefsWrapper by prefsLazy
    var ignoreCache: Boolean? = null

    val oemList = arrayListOf("xiaomi", "huawei", "vivo", "oppo", "realme")
    fun shouldRequestExemption(context: Context): Boolean {
        // Lowercasing makes the match case-insensitive. A manufacturer of Xiaomi becomes xiaomi,
        // matches the list, and yields false whatever the power state.
        return Build.MANUFACTURER.lowercase(Locale.getDefault()) !in oemList && !isIgnoringBatteryOptimizations(context)
    }

    private fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // Below API 23 this reports true, so no request is made there. A missing PowerManager
        // counts as not ignoring.
        return Build.VERSION.SDK_INT < 23 ||
            ((context.getSystemService(Context.POWER_SERVICE) as? PowerManager)
                ?.isIgnoringBatteryOptimizations(context.packageName) ?: false)
    }

    fun isShown(isFirst: Boolean): Boolean {
        return if (isFirst) {
            prefs.getBoolean("IS_BATTERY_FIRST_SHOWED", false)
        } else {
            prefs.getBoolean("IS_BATTERY_SECOND_SHOWED", false)
        }
    }

    @JvmStatic
    fun openBatterySettings(context: Context) {
        val packageName: String = context.packageName
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
            data = Uri.parse("package:$packageName")
        }
        try {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
