/*
 * Immutable set of feedback dialog settings. Callers set the public fields on the nested builder,
 * then pass the builder to the constructor, which copies each value across.
 */
package feedback2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import musicplayer.mp3player.playmusic.R;

import ui.theme.ReasonType;
import ui.theme.ThemeColors;

public final class FeedbackConfig {
    public final Drawable background;
    public final String title;
    public final List<ReasonType> items;
    public final int selectionLimit;
    public final int iconRes;
    public final boolean enabled;
    public final int titleColor;
    public final int textColor;
    public final int overlayColor;
    public final int dialogColor;
    public final int buttonColor;
    public final int strokeColor;
    public final int borderColor;
    public final ThemeColors padding;

    /**
     * Scalar fields are copied, so later changes to the builder's ints, booleans or strings leave
     * this config unchanged.
     */
    public FeedbackConfig(FeedbackConfigBuilder builder) {
        this.background = builder.background;
        this.title = builder.title;
        // The list is assigned, not copied, so later changes to the builder's list also show up
        // here.
        this.items = builder.items;
        this.selectionLimit = builder.selectionLimit;
        this.enabled = builder.enabled;
        this.padding = builder.padding;
        this.iconRes = builder.iconRes;
        this.titleColor = builder.titleColor;
        this.textColor = builder.textColor;
        this.overlayColor = builder.overlayColor;
        this.dialogColor = builder.dialogColor;
        this.buttonColor = builder.buttonColor;
        this.strokeColor = builder.strokeColor;
        this.borderColor = builder.borderColor;
    }

    /**
     * Starts with defaults for everything except title and background, which stay null.
     * shadowColor and hintColor exist only here, because the config has no fields to copy them
     * into.
     */
    public static final class FeedbackConfigBuilder {
        public String title;
        public List<ReasonType> items = new ArrayList<>();
        public int selectionLimit = 1;
        public boolean enabled = true;
        public ThemeColors padding = new ThemeColors(0, 0, 0, 0, 15);
        public int iconRes = R.drawable.feedback_vector_ic_feedback;
        public int titleColor = Color.parseColor("#242424");
        public int textColor = Color.parseColor("#242424");
        /**
         * Color.parseColor reads eight-digit strings with alpha first, so this color and
         * strokeColor are partly transparent.
         */
        public int overlayColor = Color.parseColor("#80000000");
        public int dialogColor = Color.parseColor("#F9F7F5");
        public int buttonColor = Color.WHITE;
        public int strokeColor = Color.parseColor("#80FFFFFF");
        public int borderColor = Color.parseColor("#D7DEEE");
        public int shadowColor = Color.BLACK;
        public int hintColor = Color.parseColor("#AAB9CB");
        public Drawable background;

    }
}
