package player

/**
 * Holds the callbacks a player reports through: prepared, completion, error with source, position
 * and cause, playing-state change and metadata change. Each starts as a no-op, and each setter
 * replaces the single stored callback rather than adding another.
 */
abstract class BasePlayer {
    //region addListener
    var onPrepared: (Player) -> Unit = {}
    var onCompletion: (Player) -> Unit = {}
    var onError: (Player, Any?, Long, Throwable) -> Unit =
        { player: Player, source: Any?, position: Long, throwable: Throwable -> }
    var onPlayingChange: (Boolean) -> Unit = {}
    var onMetaChange: (Any?) -> Unit = {}

    open fun setCompletionListener(completion: (Player) -> Unit) {
        onCompletion = completion
    }

    open fun setErrorListener(error: (Player, Any?, Long, Throwable) -> Unit) {
        onError = error
    }

    open fun setMetaChangeListener(change: (Any?) -> Unit) {
        onMetaChange = change
    }

    open fun setPlayingListener(playing: (Boolean) -> Unit) {
        onPlayingChange = playing
    }

    open fun setPreparedListener(prepared: (Player) -> Unit) {
        onPrepared = prepared
    }
}
