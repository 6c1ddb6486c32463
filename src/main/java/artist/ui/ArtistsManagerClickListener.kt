package artist.ui

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import app.util2.AppLogger
import musicplayer.mp3player.playmusic.ui.manager.ManagerActivity

/**
 * Kind 2 of app.sleeptimer.ClickDispatcher2, moved out of it so ArtistHeaderView does not wait for
 * the other screens ClickDispatcher2 serves: the header's multi-select button opens the artist
 * manager.
 */
class ArtistsManagerClickListener(@JvmField val delegate: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
                val header: LinearLayout = delegate as ArtistHeaderView
                val intent = Intent(header.context, ManagerActivity::class.java)
                intent.putExtra("ArgSourceType", 2)
                header.context.startActivity(intent)
                AppLogger.logEvent("Library", "Artists_Multiselect")
    }
}
