package seek

import ec.LyricRow
import ui.listeners.LrcSeekListener

/** The lyrics page's seek listener: seeking the lyrics view does not move the player. */
object NoOpSeekListener : LrcSeekListener {
    override fun onSeek(action: Int, row: LyricRow, time: Long) {
    }
}
