package app.playback2

import app.logging.Logger2
import app.logging.PlayerThread

/**
 * Listener for play mode change from [PlayerQueue] to [PlaybackCallbacks.onPlayModeChanged] with updates
 * on [shuffleMode] and [repeatMode]
 */
class PlayModeChangeListener(private val manager: PlaybackManager) : (Int, Int) -> Unit {

    override fun invoke(shuffleMode: Int, repeatMode: Int) {
        Logger2.log("PlaybackManager", "OnPlayModeChange shuffle = $shuffleMode  repeat = $repeatMode")
        // Shuffle is updated and a delayed stop is scheduled on the calling thread before the
        // callback is posted to main.
        manager.updateShuffle(true)
        manager.scheduleDelayedStop()
        PlayerThread.runOnMain(PlayModeChangeHandler(manager, shuffleMode, repeatMode))
    }
}
