/*
 * Inflates the empty-state layout and resolves its container, state icon and title, so a caller
 * gets either a complete binding or an exception naming the first view not found.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import musicplayer.mp3player.playmusic.R;

/** View binding of the empty-state view (layout view_common_empty_builder). */
public final class ViewCommonEmptyBuilderBinding {
    private final FrameLayout rootView;
    public final LinearLayout container;
    public final ImageView state;
    public final TextView title;

    private ViewCommonEmptyBuilderBinding(FrameLayout rootView, LinearLayout container, ImageView state, TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.state = state;
        this.title = title;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewCommonEmptyBuilderBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller adds getRoot() to a view tree
        // itself.
        return inflate(inflater, null, false);
    }

    public static ViewCommonEmptyBuilderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attached during inflation; with attachToParent true the root is added to parent
        // next, which then must not be null.
        View root = inflater.inflate(R.layout.view_common_empty_builder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // missingId moves to each next id just before its lookup, so it names the first view not
        // found. Example: container and state are found, title is not, and the message names
        // R.id.title.
        int missingId = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(root, R.id.container);
        if (container != null) {
            missingId = R.id.state;
            ImageView state = ViewBindings.findChildViewById(root, R.id.state);
            if (state != null) {
                missingId = R.id.title;
                TextView title = ViewBindings.findChildViewById(root, R.id.title);
                if (title != null) {
                    return new ViewCommonEmptyBuilderBinding((FrameLayout) root, container, state, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
