package itemclicks

import adapter.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.playback.MusicServiceBridge
import app.util2.AppLogger
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song

/**
 * A tap on a row of a song list. Kind 1 (the For You page's top tracks): the list is queued from
 * the tapped song on, as the top-tracks playlist.
 */
class ItemClickDispatcher(
    private val adapter: BaseListAdapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (kind != 1 || position == RecyclerView.NO_POSITION) {
            return
        }
        val ids = adapter.items.map { (it as Song).id }.toLongArray()
        MusicServiceBridge.openQueue(ids, position, PlayList.SPECIAL_ID_TOP_TRACKS, IdType.Playlist, false)
        AppLogger.logEvent("Library", "Foryou_TopTrack_Play")
    }
}
