/*
 * Posts a Play_Auto_Start_Next StatsTask to PlayerThread, using MultiMusicPlayer's stats for the
 * promoted next player and source.
 */
package player2

import app.logging.PlayerThread
import app.logging.StatsTask
import player.Player

class AutoStartNextListener(private val player: MultiMusicPlayer) : (Player, Any?) -> Unit {
    override fun invoke(_player: Player, _source: Any?) {
        PlayerThread.runOnThread(StatsTask("Play_Auto_Start_Next", player.statsParams(_player, _source)))
    }
}
