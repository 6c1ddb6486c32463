package player

abstract class BasePlayer {
    //region addListener
    var onPrepared: (Player) -> Unit = {}
    var onCompletion: (Player) -> Unit = {}
    var onError: (Player, Any?, Long, Throwable) -> Unit =
        { player: Player, source: Any?, position: Long, throwable: Throwable -> }
    var onPlayingChange: (Boolean) -> Unit = {}
    var onMetaChange: (Any?) -> Unit = {}

    open fun setOnCompletion(callback: (Player) -> Unit) {
        onCompletion = callback
    }

    open fun setOnError(callback: (Player, Any?, Long, Throwable) -> Unit) {
        onError = callback
    }

    open fun setOnMetaChange(callback: (Any?) -> Unit) {
        onMetaChange = callback
    }

    open fun setOnPlayingChange(callback: (Boolean) -> Unit) {
        onPlayingChange = callback
    }

    open fun setOnPrepared(callback: (Player) -> Unit) {
        onPrepared = callback
    }
}
