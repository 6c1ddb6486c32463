package app.ui.components

import android.view.View
import app.util2.AppLogger
import util.disposable.BackgroundRunner

/**
 * The default kind of app.permission2.DialogActionClickListener, moved out of it so SongsHeaderView does not
 * wait for the other screens that listener serves: the song header's play button.
 */
class SongsPlayClickListener(private val target: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        (target as SongsHeaderView).run {
            AppLogger.logEvent("Song_Details", "Play")
            // false marks plain play, logged as Play; shuffle passes true.
            BackgroundRunner.execute(SongsHeaderAction(this, false))
        }
    }
}
