package app.ui.folder

import android.content.Intent
import android.view.View
import app.ui.components.SongsHeaderView
import app.util2.AppLogger
import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity

/**
 * Clicks of several screens, the kind given at construction picking the branch. kind 4: the song
 * header's manager button opens the multi-select manager (ManagerActivity, ArgSourceType 0: song
 * selection) on the list's songs (ArgSource: its album, artist, playlist, genre or folder; none
 * for all songs).
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> {
                val header = target as SongsHeaderView
                val intent = Intent(header.context, ManagerActivity::class.java)
                intent.putExtra("ArgSource", header.source)
                intent.putExtra("ArgSourceType", 0)
                header.context.startActivity(intent)
                AppLogger.logEvent("Song_Details", "MultiSelect")
            }
        }
    }
}
