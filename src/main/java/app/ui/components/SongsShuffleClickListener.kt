package app.ui.components

import android.view.View
import app.util2.AppLogger
import util.disposable.BackgroundRunner

/**
 * The default kind of app.permission2.ActionClickListener, moved out of it so SongsHeaderView does not
 * wait for the other screens that listener serves: the song header's shuffle button.
 */
class SongsShuffleClickListener(private val target: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        (target as SongsHeaderView).run {
            AppLogger.logEvent("Song_Details", "Shuffle")
            // Same action as the Play button in DialogActionClickListener, but with true;
            // logged as Shuffle.
            BackgroundRunner.execute(SongsHeaderAction(this, true))
        }
    }
}
