/*
 * Handles rating-prompt callbacks. A rating stores a rated flag in the preferences, shows a thanks
 * dialog on the Activity found by unwrapping the context, and logs an event. Choosing "later"
 * schedules a reminder through AppRater and logs the same kind of event. The askFirst flag only
 * changes the logged label.
 */
package app.music.store

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import audio.DialogHelper
import app.ui.click.FeedbackThanksDialog
import feedback.RateListener
import java.util.Objects
import musicplayer.mp3player.playmusic.advertise.full.FullAdManager
import app.player.tasks.AppRater
import app.util2.AppLogger
import app.util2.AppPrefs

open class RateController(
    private val context: Context,
    private val askFirst: Boolean
) : RateListener {

    private val settings = lazy { AppPrefs.getInstance(context) }

    override fun onEvent(zone: String?, action: String?, label: String) {
    }

    override fun showReplenishAd() {
        val context = this.context
        // Only a context that is itself an Activity shows the ad; unlike onRated, wrapped contexts
        // are not unwrapped here.
        if(context is Activity)
            FullAdManager.show(context, "replenish_pos_v1")
    }

    override fun onRated(rating: Int) {
        // Loads the preferences before writing to them
        Objects.requireNonNull(settings.value)
        // Uses commit() rather than apply(), so the flag is written synchronously before the
        // dialog appears.
        AppPrefs.preferences.edit().putBoolean("has_rated_us", true).commit()
        findActivity(context)?.run {
            DialogHelper.show(this, FeedbackThanksDialog())
        }
        // With askFirst true and a rating of 4, the logged label is "AskRate_4"; otherwise it
        // would be "Rate_4".
        AppLogger.logEvent("Rate", "${if(askFirst) "AskRate_" else "Rate_"}$rating")
    }

    override fun onRateLater(rating: Int) {
        AppRater.remindLater(context)
        AppLogger.logEvent("Rate", "${if(askFirst) "AskRate_" else "Rate_"}$rating")
    }

    override fun onDismiss() {}

    /**
     * Follows the baseContext chain of ContextWrappers recursively until it reaches an Activity,
     * and returns null for a null context or a non-wrapper one.
     */
    fun findActivity(context: Context?): Activity? {
        if (context == null) {
            return null
        } else if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            return findActivity(context.baseContext)
        }
        return null
    }
}
