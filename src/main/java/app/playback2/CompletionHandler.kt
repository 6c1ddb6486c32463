/*
 * Reacts to the player finishing an item, chooses between a delayed stop, an automatic skip or a
 * one-off manual step, and then always forwards the event to the manager's onCompletion.
 */
package app.playback2

import app.logging.Logger2
import player.Player

/**
 * Player handler for onCompletion callback
 */
class CompletionHandler(private val manager: PlaybackManager) : (Player) -> Unit {

    override fun invoke(player: Player) {
        Logger2.log("PlaybackManager", "onCompletion")

        when {
            manager.nextAuto -> {
                if (manager.playerCore.nextPlayer?.isInitialized == true) {
                    manager.scheduleDelayedStop()
                } else {
                    manager.next(fromUser = false)
                }
            }
            else -> {
                // With auto-advance off, the state is republished, nextAction runs, and
                // auto-advance is switched back on so the next completion takes the automatic
                // branch again.
                manager.updatePlaybackState(manager.createPlaybackState().build())
                manager.nextAction(player)
                manager.setNextAuto(true, NoOpItemListener)
            }
        }
        manager.onCompletion(player)
    }
}
