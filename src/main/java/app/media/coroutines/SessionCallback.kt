package app.media.coroutines

import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
import app.playback2.PlaybackManager

/**
 * The media session's transport controls (media buttons, notification, lock screen, browser
 * clients) acting on the player; custom commands go to [commandHandler].
 */
class SessionCallback(
    private val player: PlaybackManager,
    private val commandHandler: (String, Bundle, ResultReceiver) -> Unit
) : MediaSessionCompat.Callback() {
    /** The service the session belongs to; app.logging.RunnableTask redraws its notification. */
    @JvmField
    val controller = player.context as MediaServiceBase

    override fun onPlay() {
        player.play()
    }

    override fun onPause() {
        player.playerCore.pause()
    }

    override fun onSkipToNext() {
        player.next()
    }

    override fun onSkipToPrevious() {
        player.previous()
    }

    override fun onSeekTo(pos: Long) {
        player.seekTo(pos)
    }

    override fun onStop() {
        player.stop()
    }

    override fun onSetRepeatMode(repeatMode: Int) {
        player.setRepeatMode(repeatMode)
    }

    override fun onSetShuffleMode(shuffleMode: Int) {
        player.setShuffleMode(shuffleMode)
    }

    override fun onCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
        if (cb != null) {
            commandHandler(command, extras ?: Bundle(), cb)
        }
    }
}
