package app.playback2

/**
 * Handler for Play mode change callback post run on main thread to avoid doing UI updates on
 * different thread other than main
 */
class PlayModeChangeHandler(private val manager: PlaybackManager,
                            private val shuffleMode: Int,
                            private val repeatMode: Int) : () -> Unit {

    /**
     * The modes are the values captured when PlayModeChangeListener posted this, not read at run
     * time.
     */
    override fun invoke() {
        manager.onPlayModeChanged(shuffleMode, repeatMode)
    }
}
