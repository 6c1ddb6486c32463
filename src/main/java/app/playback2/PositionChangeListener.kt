package app.playback2

import app.logging.Logger2
import app.logging.PlayerThread

/**
 * Listener PlayListPosition from [PlayerQueue] will coordinate with [PlaybackCallbacks.onPositionChanged] with updates
 */
class PositionChangeListener(private val manager: PlaybackManager) : (Int) -> Unit {

    override fun invoke(position: Int) {
        Logger2.log("PlaybackManager", "onPlayListPositionChange  Position = " + position)
        // updateShuffle runs on the calling thread. Only the callback is posted to the main
        // thread.
        manager.updateShuffle(false)
        PlayerThread.runOnMain(PlayListPositionHandler(manager, position))
    }
}
