package utils

import java.util.Locale

object CountFormatter {
    /** A count for a small badge: 999 as is, 1500 as 1.5K, 2300000 as 2.3M. */
    @JvmStatic
    fun format(count: Int): String = when {
        count >= 1_000_000 -> String.format(Locale.US, "%.1fM", count / 1_000_000f)
        count >= 1_000 -> String.format(Locale.US, "%.1fK", count / 1_000f)
        else -> count.toString()
    }
}
