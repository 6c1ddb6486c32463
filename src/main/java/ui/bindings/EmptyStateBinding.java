/*
 * A holder filled only by its constructor, with no lookup or null check, so its fields are as
 * complete as the caller's arguments; its root is a public field rather than behind getRoot.
 */
package ui.bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of view_common_empty_builder (root, container, state icon and title), as passed. */
public final class EmptyStateBinding {
    public final FrameLayout root;
    public final LinearLayout container;
    public final ImageView state;
    public final TextView title;

    public EmptyStateBinding(FrameLayout root, LinearLayout container, ImageView state, TextView title) {
        this.root = root;
        this.container = container;
        this.state = state;
        this.title = title;
    }
}
