package app.ui.folder

import android.content.Intent
import android.view.View
import app.ui.components.SongsHeaderView
import app.util2.AppLogger

/**
 * Clicks of several screens, the kind given at construction picking the branch. kind 4: the song
 * header's manager button opens the multi-select manager (ManagerActivity, ArgSourceType 0: song
 * selection) on the list's songs (ArgSource: its album, artist, playlist, genre or folder; none
 * for all songs). The activity is named by class name, so this does not wait for the manager; until
 * the manifest declares it, the button does nothing.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> {
                val header = target as SongsHeaderView
                val intent = Intent().setClassName(header.context, MANAGER_ACTIVITY)
                intent.putExtra("ArgSource", header.source)
                intent.putExtra("ArgSourceType", 0)
                if (intent.resolveActivity(header.context.packageManager) == null) return
                header.context.startActivity(intent)
                AppLogger.logEvent("Song_Details", "MultiSelect")
            }
        }
    }

    companion object {
        const val MANAGER_ACTIVITY = "musicplayer.mp3player.playmusic.ui.manager.ManagerActivity"
    }
}
