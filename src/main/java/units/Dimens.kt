package units

import android.content.res.Resources
import android.util.TypedValue

/** dp and sp sizes in pixels, by the display's metrics. */
object Dimens {
    @JvmStatic
    fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics).toInt()

    @JvmStatic
    fun sp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), Resources.getSystem().displayMetrics).toInt()
}
