package screen

import android.annotation.SuppressLint
import android.content.Context

/** Sizes of the system status bar. */
object StatusBarUtils {
    /** The status bar's height in pixels, as the system declares it; 0 where it declares none. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
