package app.dialog.priority

import app.feedback2.FeedbackAskHelper

/**
 * Priority 6: Feedback ask. When fromExit, show only if APP_EXIT is set.
 */
object FeedbackAskCheck {
    /**
     * From the exit path the ask also needs the IS_APP_EXIT flag. Otherwise only shouldShowAsk
     * decides.
     */
    suspend operator fun invoke(fromExit: Boolean): Boolean = if (fromExit) {
        FeedbackAskHelper.getPrefs().getBoolean("IS_APP_EXIT", false) &&
            FeedbackAskHelper.shouldShowAsk()
    } else {
        FeedbackAskHelper.shouldShowAsk()
    }
}
