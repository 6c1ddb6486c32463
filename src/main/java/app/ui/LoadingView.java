/*
 * FrameLayout that inflates the common loading layout into itself when built; the one-argument
 * constructor delegates with no attributes and a default style of 0.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import musicplayer.mp3player.playmusic.R;

public final class LoadingView extends FrameLayout {
    public LoadingView(Context context) {
        this(context, null, 0);
    }

    public LoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, null);
        inflate(context, R.layout.view_common_loading, this);
    }
}
