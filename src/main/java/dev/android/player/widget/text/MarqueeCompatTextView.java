package dev.android.player.widget.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view that scrolls its text (marquee) without needing focus.
 */
public class MarqueeCompatTextView extends AppCompatTextView {

    public MarqueeCompatTextView(Context context) {
        this(context, null);
    }

    public MarqueeCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /** A marquee only runs in a focused view, so this one always reports focus. */
    @Override
    public boolean isFocused() {
        return true;
    }
}
