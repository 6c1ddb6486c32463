package util

import android.content.res.Resources

/** dp to pixels at the screen's density. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/** dp to whole pixels, rounded. */
val Int.dp: Int
    get() = (this.toFloat().dp + 0.5f).toInt()

val Int.dpI: Int
    get() = this.dp
