package player

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * What the playback layers (AudioPlayer, MultiMusicPlayer, PlaybackManager) share: the state the
 * service and its handlers read, and the two calls they make on any of them.
 */
interface Player {
    /** A source is prepared and the player can start, seek and report its position. */
    val isInitialized: Boolean

    val isPlaying: Boolean

    /** Playback was asked for: it starts once preparing ends, or it is running. */
    val isPlayWhenReady: Boolean

    /**
     * The player the service reports on: one that is prepared or was asked to play, so errors of
     * a player nobody waits for are not reported nor retried.
     */
    val isActive: Boolean
        get() = isInitialized || isPlayWhenReady

    val mediaPlayer: IMediaPlayer?

    fun reset()

    fun seekTo(position: Long)
}
