package b0;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view lookup of the app's hand-written bindings under the name their code calls. */
public final class c_2 {
    private c_2() {
    }

    /** The view with this id inside root's children (ViewBindings.findChildViewById), or null. */
    public static <T extends View> T a(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
