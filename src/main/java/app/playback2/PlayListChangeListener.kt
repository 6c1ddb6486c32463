/*
 * Reacts to a queue play-list change by refreshing shuffle and scheduling a delayed stop on the
 * calling thread, then posts the new list to the main thread for the manager's callback.
 */
package app.playback2

import app.logging.Logger2
import app.logging.PlayerThread
import media.source.MediaSourceInfo2

/**
 * Listener for play list change from [PlayerQueue] to [PlaybackCallbacks.onPlayListChanged] with updates
 */
class PlayListChangeListener(private val manager: PlaybackManager) : (MutableList<MediaSourceInfo2>) -> Unit {

    override fun invoke(playList: MutableList<MediaSourceInfo2>) {
        Logger2.log("PlaybackManager", "onPlayListChange")
        manager.updateShuffle(true)
        manager.scheduleDelayedStop()
        PlayerThread.runOnMain(PlayListChangeHandler(manager, playList))
    }
}
