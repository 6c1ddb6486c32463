/*
 * Handles player errors: the manager's onError always runs first, then, for any source other than
 * the empty Uri, onError2 decides whether to skip, and a skip is queued as a task on the player
 * thread.
 */
package app.playback2

import android.net.Uri
import app.logging.Logger2
import app.logging.PlayerThread
import player.Player

/**
 * player handler for reporting errors callback
 */
class ErrorHandler(private val manager: PlaybackManager) : (Player, Any?, Long, Throwable) -> Unit {

    override fun invoke(player: Player, uri: Any?, position: Long, throwable: Throwable) {
        Logger2.log("PlaybackManager", "onErrorWrapper $throwable")
        manager.onError(player, uri, position, throwable)

        // Read before any skip task is queued and passed into that task.
        val isPlaying = manager.isPlayWhenReady

        // Errors of the empty Uri never skip to another item
        if (uri != Uri.EMPTY) {
            val enableNextAndPrevious = manager.playerQueue
            // For example, with 5 origin sources, only position 4 counts as last.
            val isLast = enableNextAndPrevious.position == enableNextAndPrevious.originSources.size - 1
            val hasNoItem = manager.onError2(player, throwable, isLast)

            if (hasNoItem) {
                // Mode 1 queues a move backward and any other mode a move forward; the mode is
                // then written back as 1 or 0.
                if (manager.playbackMode == 1) {
                    PlayerThread.runOnThread(PreviousTask(manager, isPlaying))
                    manager.playbackMode = 1
                } else {
                    PlayerThread.runOnThread(NextTask(manager, true, isPlaying))
                    manager.playbackMode = 0
                }
            }
        }
    }
}
