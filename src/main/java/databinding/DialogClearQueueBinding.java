/*
 * Holds the root of a clear-queue layout and its cancel and clear buttons, exposed as public
 * fields and through getRoot. inflate is the usual entry point: it inflates without attaching,
 * adds the view to parent only when asked, and then looks up both buttons by id in the inflated
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import dev.android.player.widget.text.CornersButton;
import musicplayer.mp3player.playmusic.R;

/**
 * Views of R.layout.dialog_clear_queue.
 */
public final class DialogClearQueueBinding implements ViewBinding {
    public final LinearLayout root;
    public final CornersButton btnCancel;
    public final CornersButton btnClear;

    public DialogClearQueueBinding(LinearLayout root, CornersButton btnCancel, CornersButton btnClear) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnClear = btnClear;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** Inflates the layout into parent (attached only when attachToParent) and binds its views. */
    public static DialogClearQueueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which the LinearLayout cast
        // below depends on; with true, inflate would return parent instead.
        View view = inflater.inflate(R.layout.dialog_clear_queue, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // findViewById gives null for an id missing from the layout, and the binding would keep
        // that null.
        return new DialogClearQueueBinding((LinearLayout) view, view.findViewById(R.id.btn_cancel), view.findViewById(R.id.btn_clear));
    }
}
