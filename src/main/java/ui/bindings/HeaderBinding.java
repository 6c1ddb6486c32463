/*
 * Holds four views of a header layout, a FrameLayout root, a LinearLayout, an ImageView and a
 * TextView, each assigned once in the constructor and final.
 */
package ui.bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class HeaderBinding {
    public final FrameLayout root;

    public final LinearLayout layout;

    public final ImageView icon;

    public final TextView label;

    public HeaderBinding(FrameLayout frameLayout, LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.root = frameLayout;
        this.layout = linearLayout;
        this.icon = imageView;
        this.label = textView;
    }
}
