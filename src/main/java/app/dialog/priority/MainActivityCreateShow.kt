/*
 * Runs the dialog checks in a fixed order when the main activity is created, shows only the first
 * dialog whose check passes, and then returns. Each check runs in its own withContext switch:
 * consent runs on the main thread because it builds views, and the rest run on IO. The dialog
 * itself is then shown back on the caller's context. For priorities 1 to 5, an interstitial is
 * shown after the dialog when one is loaded. Feedback and rate-us skip the interstitial. When
 * nothing matches, the interstitial is the only thing shown.
 */
package app.dialog.priority

import androidx.appcompat.app.AppCompatActivity
import app.battery.BatteryDialogFragment
import app.feedback2.FeedbackAskDialogFragment
import app.music.store.MusicStore
import app.actions.StorageLessRecommenderDialog
import app.util2.AppPrefs
import audio.DialogHelper
import audiofocus.FocusLossDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.mp3player.playmusic.advertise.full.FullAdManager
import notificationaccess.NotificationAccessDialog

/**
 * When MainActivity is created: check dialogs by priority and show the first that should show.
 */
object MainActivityCreateShow {
    suspend operator fun invoke(activity: AppCompatActivity) {
        // Priority 1: Consent (main thread)
        if (withContext(Dispatchers.Main) {
                ConsentDialogCheck(activity)
            }) {
            if (FullAdManager.hasInterstitial(activity)) {
                FullAdManager.show(activity, null, null)
            }
            return
        }

        // Priority 2: Focus lost
        if (withContext(Dispatchers.IO) { FocusLostCheck() }) {
            DialogHelper.show(activity, FocusLossDialog())
            if (FullAdManager.hasInterstitial(activity)) {
                FullAdManager.show(activity, null, null)
            }
            return
        }

        // Priority 3: Memory recommender
        if (withContext(Dispatchers.IO) { MemoryCheck() }) {
            DialogHelper.show(activity, StorageLessRecommenderDialog())
            if (FullAdManager.hasInterstitial(activity)) {
                FullAdManager.show(activity, null, null)
            }
            return
        }

        // Priority 4: Delayed
        if (withContext(Dispatchers.IO) { DelayedDialogCheck(false, activity) }) {
            BatteryDialogFragment.newInstance(activity, false)
            if (FullAdManager.hasInterstitial(activity)) {
                FullAdManager.show(activity, null, null)
            }
            return
        }

        // Priority 5: Notification access
        if (withContext(Dispatchers.IO) { NotificationAccessCheck(activity) }) {
            DialogHelper.show(activity, NotificationAccessDialog())
            if (FullAdManager.hasInterstitial(activity)) {
                FullAdManager.show(activity, null, null)
            }
            return
        }

        // Priority 6: Feedback ask
        if (withContext(Dispatchers.IO) { FeedbackAskCheck(true) }) {
            // This is reached only when the IS_APP_EXIT flag is also set, because the check is
            // called with fromExit = true.
            FeedbackAskDialogFragment.Companion.showFor(activity)
            return
        }

        // Priority 7: Rate us
        if (withContext(Dispatchers.IO) { RateUsCheck(activity) }) {
            val rateApp = withContext(Dispatchers.IO) { RatePlayTimeCheck() }
            // Records the current play time as the new baseline and raises delay_rate_time by one,
            // so RateUsCheck waits longer before the next prompt. A stored 0 or 1 both become 2.
            AppPrefs.getInstance(activity).preferences.edit()
                .putLong("last_check_rate_play_time", rateApp).commit()
            AppPrefs.getInstance(activity).preferences.edit()
                .putLong("delay_rate_time", AppPrefs.getInstance(activity).preferences.getLong("delay_rate_time", 1L).coerceAtLeast(1L) + 1L).commit()
            MusicStore.showRateDialog(activity)
            return
        }

        // Fallback: show ad if available
        if (FullAdManager.hasInterstitial(activity)) {
            // Reached only when none of the seven checks passed.
            FullAdManager.show(activity, null, null)
        }
    }
}
