package app.playback2

import android.support.v4.media.session.PlaybackStateCompat
import app.logging.Logger2
import player.Player

/**
 * Call back for player on [player] is ready. updates [PlaybackStateCompat] to [PlaybackStateCompat.STATE_PAUSED]
 * to indicate player already prepared post load
 */
class PreparedHandler(private val manager: PlaybackManager) : (Player) -> Unit {

    override fun invoke(player: Player) {
        Logger2.log("PlaybackManager", "onPrepared")
        manager.createPlaybackState().apply {
            // Position 0 is reported because a freshly prepared item has not started. STATE_PAUSED
            // marks it ready without playing.
            setState(PlaybackStateCompat.STATE_PAUSED, 0L, 1f)
        }.also {
            manager.updatePlaybackState(it.build())
        }
        manager.scheduleDelayedStop()
        manager.updateShuffle(false)
        manager.onPrepared(player)
    }
}
