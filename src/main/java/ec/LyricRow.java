package ec;

import java.util.ArrayList;
import java.util.List;

/**
 * One lyrics line of the lyrics view: its text, its time (ms) and time label, and the wrapped
 * segments the view lays it out in. A timed line (an LRC time stamp) is of kind 1; a line without
 * one (time Long.MAX_VALUE) is of kind 0.
 */
public class LyricRow implements Comparable<LyricRow> {
    public final String text;
    public final String timeLabel;
    public final long time;
    public final int kind;
    public int height;
    public final List<LyricSegment> segments = new ArrayList<>();

    public LyricRow(String text, String timeLabel, long time) {
        this.text = text;
        this.timeLabel = timeLabel;
        this.time = time;
        this.kind = time == Long.MAX_VALUE ? 0 : 1;
    }

    /** Rows sort by time; lines without a time stamp go last. */
    @Override
    public int compareTo(LyricRow other) {
        return Long.compare(time, other.time);
    }
}
