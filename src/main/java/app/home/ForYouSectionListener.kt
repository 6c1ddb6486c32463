package app.home

import android.app.Activity
import android.view.View
import app.nav.Navigator
import app.playback.MusicServiceBridge
import app.util2.AppLogger
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import app.ui.components.PlaylistActionsView
import util.disposable.BackgroundRunner

/**
 * A For You section's taps: "view more" opens the section's playlist (none for the featured row);
 * a song plays the section's songs from that song and opens Now Playing.
 */
class ForYouSectionListener(private val playList: PlayList?, private val songs: () -> List<Song>?) :
    PlaylistActionsView.OnActionClickListener {

    override fun onViewMoreClick(view: View) {
        val activity = view.context as? Activity ?: return
        playList?.let { Navigator.openPlaylistDetail(activity, it) }
        AppLogger.logEvent("Library", "Foryou_More")
    }

    override fun onClick(view: View, song: Song) {
        val list = songs().orEmpty()
        val ids = list.map { it.id }.toLongArray()
        val position = list.indexOfFirst { it.id == song.id }.coerceAtLeast(0)
        BackgroundRunner.execute {
            MusicServiceBridge.openQueue(ids, position, 0L, IdType.NA, false)
            Navigator.openNowPlaying(view.context)
        }
    }
}
