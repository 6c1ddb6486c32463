package task

import app.logging.Logger2
import app.playback2.PlaybackManager

/**
 * Posted by [PlaybackManager.scheduleDelayedStop] 500 ms after a prepare or a queue or mode
 * change: loads the source that plays after the current one into the next player, so it starts
 * without a gap when the current one completes. Nothing is loaded while auto-advance is off,
 * before the current player is prepared, or at the end of a queue that does not repeat.
 */
class DelayedStopTask(private val manager: PlaybackManager) : Runnable {
    override fun run() {
        val core = manager.playerCore
        if (!manager.nextAuto || !core.currentPlayer.isInitialized) {
            return
        }
        val next = manager.playerQueue.getNextSource(false) ?: return
        Logger2.log("PlaybackManager", "prepare next source = ${next.uri}")
        core.setNextDataSourceImpl(next.uri, core.getPlayerType(next.uri))
    }
}
