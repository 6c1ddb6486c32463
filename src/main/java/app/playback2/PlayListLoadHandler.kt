/*
 * After a saved queue loads, arranges for its saved seek to be applied once the player is
 * prepared, then loads the queue's current source.
 */
package app.playback2

import app.logging.Logger2
import app.logging.MediaInfoHelper
import dev.android.player.queue.data.QueueInfo
import media.source.MediaSourceInfo2

/**
 * Handler for PlayListLoad callback
 */
class PlayListLoadHandler(private val manager: PlaybackManager) : (QueueInfo<MediaSourceInfo2>) -> Unit {

    override fun invoke(queueInfo: QueueInfo<MediaSourceInfo2>) {
        val seek = queueInfo.seek

        // Installed before loadItem so the seek listener is already in place when preparation
        // finishes.
        manager.playerCore.setPreparedListener(SeekHandler(manager, seek))

        // With no current source nothing is loaded, and the seek listener stays installed.
        manager.playerQueue.currentSource?.let {
            Logger2.log("PlaybackManager", "onLoadPlayList source = " +
                    MediaInfoHelper.getInfo(manager.context, it.uri))

            manager.loadItem(it, false)
        }
    }
}
