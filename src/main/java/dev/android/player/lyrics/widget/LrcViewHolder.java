package dev.android.player.lyrics.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import ui.listeners.LyricsStyle;

/**
 * The lyrics view's style, paints and seek state. init() sets the paints from the style: normal
 * lines in normalColor, the playing line in highlightTextColor, the line under the timeline in
 * activeColor.
 */
public class LrcViewHolder {
    public final Context context;
    public final LyricsStyle style = new LyricsStyle();
    public final TextPaint normalPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint activePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint timelinePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public LrcViewComponent.LrcViewState state = LrcViewComponent.LrcViewState.NORMAL;

    public LrcViewHolder(Context context) {
        this.context = context;
    }

    public void init() {
        set(normalPaint, style.normalColor, style.normalTextSize);
        set(activePaint, style.highlightTextColor, style.highlightTextSize);
        set(timelinePaint, style.activeColor, style.indicatorTextSize);
    }

    private void set(TextPaint paint, int color, int size) {
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(style.alignment);
    }
}
