/*
 * Holds the views of a button row in two layouts. Both constructors fill the same fields and
 * record which was used in variant: 0 when the fifth view is an audio-format TextView, 1 when it
 * is a third action button. extra holds that differing view as Object, so callers should check
 * variant before casting it.
 */
package app.ui.holder2;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dev.android.player.widget.text.CornersButton;

public final class ButtonRowHolder {
    public final int variant;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CornersButton primaryButton;

    @NonNull
    public final CornersButton secondaryButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final Object extra;

    public ButtonRowHolder(
        @NonNull LinearLayout root,
        @NonNull CornersButton negative,
        @NonNull CornersButton positive,
        @NonNull TextView title,
        @NonNull TextView audioFormat) {
            
        this.variant = 0;

        this.container = root;
        // The negative button is stored as primaryButton and the positive as secondaryButton, in
        // both constructors.
        this.primaryButton = negative;
        this.secondaryButton = positive;
        this.title = title;
        this.extra = audioFormat;
    }

    public ButtonRowHolder(
        @NonNull LinearLayout root,
        @NonNull CornersButton negative,
        @NonNull CornersButton positive,
        @NonNull CornersButton action,
        @NonNull TextView title) {
            
        this.variant = 1;

        this.container = root;
        this.primaryButton = negative;
        this.secondaryButton = positive;
        this.extra = action;
        this.title = title;
    }
}
