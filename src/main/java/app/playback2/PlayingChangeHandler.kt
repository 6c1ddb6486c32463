/*
 * Turns the player's playing flag into media-session state: on start it activates the session and
 * pauses again if audio focus is refused, and in both cases it republishes the playback state as
 * PLAYING or PAUSED, then notifies the manager.
 */
package app.playback2

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import app.logging.Logger2

/**
 * Handles player isPlaying updates and publishes a new [PlaybackStateCompat]
 */
class PlayingChangeHandler(private val manager: PlaybackManager) : (Boolean) -> Unit {

    override fun invoke(player: Boolean) {
        Logger2.log("PlaybackManager", "onPlayingWrapper isPlaying $player")

        // Only a pause calls updateShuffle, and always with false.
        if (!player) manager.updateShuffle(false)

        if (player) {
            // Activate the media session when playback starts
            manager.mediaSession.setActive(player)
            // Playback holds audio focus; without it the player pauses again.
            if (!manager.audioFocus.request()) {
                manager.playerCore.pause()
            }
        }

        val playerState = if (player)
            PlaybackStateCompat.STATE_PLAYING
        else
            PlaybackStateCompat.STATE_PAUSED

        // Starts from the session's current state so fields set earlier, such as actions, are
        // kept; a fresh state is built only when the controller or its state is null.
        val playbackState = manager.mediaSession.controller?.playbackState
                ?: manager.createPlaybackState().build()

        // Speed 1 with an elapsed-realtime timestamp lets session clients extrapolate the position
        // from this update.
        manager.updatePlaybackState(
                PlaybackStateCompat.Builder(playbackState)
                        .setState(
                                playerState,
                                manager.getCurrentPosition(),
                                1f,
                                SystemClock.elapsedRealtime())
                        .build())

        manager.onPlayingChange(player)
    }
}
