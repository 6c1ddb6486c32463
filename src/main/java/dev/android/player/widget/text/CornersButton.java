package dev.android.player.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text button: a clickable, centred text view; its shape comes from its background. */
public class CornersButton extends AppCompatTextView {

    public CornersButton(Context context) {
        this(context, null);
    }

    public CornersButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CornersButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        setGravity(Gravity.CENTER);
    }
}
