package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

/** Views of dialog_discard_change. */
public final class DiscardDialogBinding {
    public final LinearLayout root;
    public final CornersButton btnCancel;
    public final CornersButton btnDiscard;
    public final TextView description;
    public final TextView title;

    public DiscardDialogBinding(LinearLayout root, CornersButton btnCancel, CornersButton btnDiscard, TextView description, TextView title) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnDiscard = btnDiscard;
        this.description = description;
        this.title = title;
    }
}
