package viewutil;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookups of the app's hand-written bindings. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with this id inside root's children (ViewBindings.findChildViewById), or null. */
    public static <T extends View> T findById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The same lookup under the name the explorer rows call. */
    public static <T extends View> T findChildView(View root, int id) {
        return findById(root, id);
    }
}
