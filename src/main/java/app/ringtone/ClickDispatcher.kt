/*
 * Routes clicks from several screens through one listener class: kind selects the action, and
 * target is cast to the type that action expects. If kind does not match target's real type, the
 * click throws ClassCastException. Every kind other than 0 to 6 is treated as a
 * TopTrackComponentView.
 */
package app.ringtone

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.edit.DiscardDialogFragment
import app.battery.BatteryDialogFragment
import app.nav.Navigator
import app.util2.AppLogger

import dev.android.player.framework.data.model.PlayList

import lyrics.LyricsResetDialog

import musicplayer.mp3player.playmusic.business.sort.SortSelectionItemView
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity
import musicplayer.mp3player.playmusic.view.FeaturedComponentView
import musicplayer.mp3player.playmusic.view.TopTrackComponentView

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as SetRingtoneDialog).dismiss()
            // Kind 1 runs any function that takes the clicked view.
            1 -> (target as (View) -> Unit).invoke(view)
            2 -> (target as SortSelectionItemView).isSelected = true
            // The host activity is finished before the dialog is dismissed; activity is null when
            // the fragment is detached, and then only dismiss runs.
            3 -> (target as DiscardDialogFragment).run {
                activity?.finish()
                dismiss()
            }
            4 -> (target as LyricsResetDialog).dismiss()
            5 -> (target as DebugActivity).run {
                BatteryDialogFragment.newInstance(this, false)
            }
            6 -> FeaturedComponentView.handleClick(target as FeaturedComponentView, view)
            else -> (target as TopTrackComponentView).run {
                // context must be an AppCompatActivity, or this cast throws.
                Navigator.openPlaylistDetail(context as AppCompatActivity, PlayList.TOP_TRACKS)
                AppLogger.logEvent("Library", "Foryou_More")
            }
        }
    }
}
