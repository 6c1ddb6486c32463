/*
 * Holds the six views of one inflated dialog layout, passed in already found, so callers reach
 * each view through a field instead of looking it up.
 */
package app.ui.holder2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of dialog_base_top_icon_container: a round icon on top of a content container, with an
 * optional close button.
 */
public final class IconDialogBinding {
    public final RelativeLayout root;
    public final ImageView close;
    public final FrameLayout contentContainer;
    public final ShapeableImageView icon;
    public final FrameLayout iconContainer;
    public final LinearLayout radiusContainer;

    /**
     * Stores each view as given, without checks, so a null argument leaves that field null.
     */
    public IconDialogBinding(RelativeLayout root, ImageView close, FrameLayout contentContainer, ShapeableImageView icon,
                             FrameLayout iconContainer, LinearLayout radiusContainer) {
        this.root = root;
        this.close = close;
        this.contentContainer = contentContainer;
        this.icon = icon;
        this.iconContainer = iconContainer;
        this.radiusContainer = radiusContainer;
    }
}
