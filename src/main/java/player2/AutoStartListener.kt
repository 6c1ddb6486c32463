/*
 * Posts a Play_Auto_Start StatsTask to PlayerThread, with MultiMusicPlayer's stats for the started
 * player and source.
 */
package player2

import app.logging.PlayerThread
import app.logging.StatsTask
import player.Player

class AutoStartListener(private val player: MultiMusicPlayer) : (Player, Any?) -> Unit {
    override fun invoke(_player: Player, _source: Any?) {
        PlayerThread.runOnThread(StatsTask("Play_Auto_Start", player.statsParams(_player, _source)))
    }
}
