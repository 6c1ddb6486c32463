/*
 * Supplies a player callback that ignores the player it is given.
 */
package app.playback2

import player.Player

object NoOpItemListener : (Player) -> Unit {
    override fun invoke(player: Player) {
        // do nothing
    }
}
