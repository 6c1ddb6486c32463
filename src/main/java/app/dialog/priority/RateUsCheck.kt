/*
 * Decides whether the rate prompt is due by comparing play time against the last recorded check
 * plus a delay that grows with delay_rate_time. It returns false at once if the user has already
 * rated.
 */
package app.dialog.priority

import android.app.Activity
import app.util2.AppPrefs
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Priority 7: Rate Us.
 */
object RateUsCheck {
    suspend operator fun invoke(activity: Activity): Boolean {
        val appPrefs = AppPrefs.getInstance(activity)
        if (appPrefs.hasRatedUs()) return false
        val timePlayed = withContext(Dispatchers.IO) { RatePlayTimeCheck() }
        val wait = AppPrefs.preferences.getLong("delay_rate_time", 1L)
        val realWait = if (wait < 1) 1L else wait
        // Values below 1 count as 1. For example, 1 gives 180, 2 gives 1800, 4 gives 7200, 5 gives
        // 14400 and 6 gives 28800.
        val delay = if (realWait - 1 == 0L) {
            180L
        } else if (realWait - 1 > 4) {
            (2.0.pow(3.0) * (realWait - 4)).toLong() * 1800L
        } else {
            2.0.pow((realWait - 2).toDouble()).toLong() * 1800L
        }
        val lastRatePlayTime = AppPrefs.preferences.getLong("last_check_rate_play_time", 0L)
        return timePlayed > lastRatePlayTime + delay
    }
}
