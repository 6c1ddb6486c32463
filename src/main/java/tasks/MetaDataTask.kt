package tasks

import android.net.Uri
import app.playback2.PlaybackManager

/**
 * Runs on the player thread when a player starts a source: when the next player took over on its
 * own (gapless), the queue still points at the item before, so its current item is moved to the
 * one whose uri is now playing.
 */
class MetaDataTask(private val manager: PlaybackManager, private val uri: Uri) : Runnable {
    override fun run() {
        val queue = manager.playerQueue
        if (queue.currentSource?.uri == uri) {
            return
        }
        val sources = queue.activeSources
        val playing = synchronized(sources) { sources.firstOrNull { it.uri == uri } }
        if (playing != null) {
            queue.currentSource = playing
        }
    }
}
