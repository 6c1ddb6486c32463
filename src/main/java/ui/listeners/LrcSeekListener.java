package ui.listeners;

import ec.LyricRow;

/** Hears the lyrics view's seeks: action 0 while dragging, 1 when the timeline's play icon is tapped. */
public interface LrcSeekListener {
    void onSeek(int action, LyricRow row, long time);
}
