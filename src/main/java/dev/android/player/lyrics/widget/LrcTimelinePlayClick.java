package dev.android.player.lyrics.widget;

import android.view.View;

import ec.LyricRow;
import ui.listeners.LrcSeekListener;

/** Kind 0 of ui.listeners.ClickDispatcher: the timeline's play icon of the lyrics view. */
public final class LrcTimelinePlayClick implements View.OnClickListener {
    public final LrcViewComponent lrc;

    public LrcTimelinePlayClick(LrcViewComponent lrc) {
        this.lrc = lrc;
    }

    @Override
    public void onClick(View v) {
        LrcSeekListener seekAdapter = lrc.seekListener;
        if (seekAdapter != null) {
            // seekRowIndex must be a valid index into rows, or get() throws before the
            // timeline is hidden.
            LyricRow rowTarget = lrc.rows.get(lrc.seekRowIndex);
            long timeTarget = lrc.rows.get(lrc.seekRowIndex).time;
            seekAdapter.onSeek(1, rowTarget, timeTarget);
        }
        // 4 is View.INVISIBLE. The timeline is hidden and the state is reset to NORMAL
        // even when no seek listener is set.
        lrc.timeline.setVisibility(4);
        lrc.viewHolder.state = LrcViewComponent.LrcViewState.NORMAL;
        lrc.timeline.setVisibility(4);
    }
}
