/*
 * Lets a view be placed inside a new FrameLayout. wrap detaches the view from any ViewGroup parent
 * and adds it to a new wrapper, which the caller must attach itself. The constructor ignores its
 * attribute set and int argument.
 */
package wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ViewWrapper extends FrameLayout {
    public ViewWrapper(Context context, AttributeSet attributeSet, int i) {
        super(context, null);
    }

    // Moves the view out of its current parent into a new full-width wrapper.
    public static final View wrap(View view) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        ViewWrapper viewWrapper = new ViewWrapper(context, null, 2);
        ViewParent parent = view.getParent();
        ViewGroup viewGroup = null;
        // A view with no parent, or with a parent that is not a ViewGroup, is added without any
        // removal step.
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
        }
        if (viewGroup != null) {
            // Removal is required because addView throws IllegalStateException for a child that
            // already has a parent.
            viewGroup.removeView(view);
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view keeps the wrapper's width and
        // takes its own height.
        viewWrapper.addView(view, new LayoutParams(-1, -2));
        return viewWrapper;
    }
}
