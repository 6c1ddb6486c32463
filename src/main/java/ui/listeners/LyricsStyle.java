/*
 * Mutable set of default lyrics drawing settings: text sizes, paddings, row heights, alignment,
 * play icon resource and size, and colors as packed ARGB ints as Paint expects. Callers change the
 * fields directly.
 */
package ui.listeners;

import android.graphics.Paint;

import musicplayer.mp3player.playmusic.R;

public class LyricsStyle {
    public int normalTextSize = 40;
    public int paddingStart = 10;
    public int paddingEnd = 10;
    public Paint.Align alignment = Paint.Align.CENTER;
    public CharSequence text;
    public int rowHeight = 47;
    public int highlightTextSize = 67;
    public int indicatorTextSize = 40;
    public int highlightHeight = 67;
    public int highlightTextColor = -1;
    public int activeColor = -256;
    public int normalColor = -7829368;
    public int playIcon = R.mipmap.lyrics_ic_play_small;
    public int playIconSize = 80;
}
