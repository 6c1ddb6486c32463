package app.playback2

import player.Player

/**
 * Player handler for post playlist load seek to saved Position after [QueueInfo.seek] is set
 */
class SeekHandler(private val manager: PlaybackManager,
                  private val seekPosition: Long) : (Player) -> Unit {

    override fun invoke(player: Player) {
        manager.seekTo(seekPosition)
        manager.onPlayerPrepared(player)
        // Restores the regular prepared callback, so the saved seek applies to this one prepare
        // only.
        manager.playerCore.setPreparedListener(manager.onPlayerPrepared)
    }
}
