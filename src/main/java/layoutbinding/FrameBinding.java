/*
 * Holds the add-photo tile of the feedback form: its root frame plus the background and icon
 * images, handed in already found.
 */
package layoutbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

/** Binding of layout feedback_item_add_photo (item_background, item_icon). */
public final class FrameBinding {
    public final FrameLayout root;
    public final ImageView background;
    public final ImageView icon;

    public FrameBinding(FrameLayout root, ImageView background, ImageView icon) {
        this.root = root;
        this.background = background;
        this.icon = icon;
    }
}
