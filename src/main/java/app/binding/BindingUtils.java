package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** Looks a view up by id among a layout's children, as generated view bindings do. */
public final class BindingUtils {
    private BindingUtils() {
    }

    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
