package app.playback2

import player.Player

/**
 * Empty function for Player callbacks
 */
object NoOpPlayerCallback : (Player) -> Unit {

    /**
     * Stateless, so one shared instance serves any callback slot that ignores the event.
     */
    override fun invoke(player: Player) = Unit
}
