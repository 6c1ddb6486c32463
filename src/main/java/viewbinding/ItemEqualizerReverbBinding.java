package viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.item_equalizer_reverb: one reverb preset row.
 */
public final class ItemEqualizerReverbBinding implements ViewBinding {
    public final RelativeLayout root;
    /** Marker shown on the selected preset. */
    public final View current;
    public final TextView name;

    public ItemEqualizerReverbBinding(RelativeLayout root, View current, TextView name) {
        this.root = root;
        this.current = current;
        this.name = name;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
