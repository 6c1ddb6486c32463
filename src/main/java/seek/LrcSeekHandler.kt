package seek

import android.os.RemoteException
import app.playback.MusicServiceBridge
import ec.LyricRow
import ui.listeners.LrcSeekListener

/**
 * The lyrics page's seek listener (the one `ui.listeners.ClickDispatcher` kind 0 calls): dragging
 * the lines only moves the view; the timeline's play icon seeks the player to the chosen line.
 */
object LrcSeekHandler : LrcSeekListener {
    override fun onSeek(action: Int, row: LyricRow, time: Long) {
        if (action == 1) {
            try {
                MusicServiceBridge.service?.seekTo(time)
            } catch (e: RemoteException) {
            }
        }
    }
}
