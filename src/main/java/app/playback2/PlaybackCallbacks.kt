package app.playback2

import player.BasePlayer
import player.Player

/**
 * Callbacks of the playback manager
 */
abstract class PlaybackCallbacks<T> : BasePlayer() {

    /**
     * Callback when the play list changed
     * @param playList : the new play list
     */
    var onPlayListChanged: (playList: MutableList<out T>) -> Unit = { }

    /**
     * Callback when the play list position changed
     */
    var onPositionChanged: (position: Int) -> Unit = { }

    /**
     * Callback when the play mode changed
     * @param shuffleMode : shuffle mode
     * @param repeatMode : repeat mode
     */
    var onPlayModeChanged: (shuffleMode: Int, repeatMode: Int) -> Unit = { _, _ -> }

    /**
     * Callback on player error, returns true to skip to another item.
     * [isAtEnd] is true when the current position is the last item of the play list
     */
    var onError2: (player: Player, throwable: Throwable, isAtEnd: Boolean) -> Boolean = { _, _, _ -> false }
}
