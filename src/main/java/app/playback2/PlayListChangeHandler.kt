package app.playback2

import media.source.MediaSourceInfo2

/**
 * Handler for play list change callback post run on main thread to avoid doing UI updates on
 * different thread other than main
 */
class PlayListChangeHandler(private val manager: PlaybackManager,
                            private val playList: MutableList<MediaSourceInfo2>) : () -> Unit {

    /**
     * The list is handed on exactly as PlayListChangeListener received it.
     */
    override fun invoke() {
        manager.onPlayListChanged(playList)
    }
}
