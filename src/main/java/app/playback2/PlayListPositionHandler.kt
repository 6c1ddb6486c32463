package app.playback2

/**
 * Handler for callback on Position changed post run on main thread to avoid doing UI updates on
 * different thread other than main
 */
class PlayListPositionHandler(private val manager: PlaybackManager,
                              private val position: Int) : () -> Unit {

    /**
     * position is the value captured when PositionChangeListener posted this.
     */
    override fun invoke() {
        manager.onPositionChanged(position)
    }
}
