/*
 * Holds the feedback question dialog's title and its two answer buttons, good and not really,
 * under a root layout.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

/** Binding of dialog_feedback_ask. */
public final class DialogFeedbackAskBinding {
    public final LinearLayout root;
    public final CornersButton btnConfirmGood;
    public final CornersButton btnConfirmNotReally;
    public final TextView title;

    /**
     * Both buttons are CornersButton, so the argument order alone decides which field gets which.
     */
    public DialogFeedbackAskBinding(LinearLayout root, CornersButton btnConfirmGood,
            CornersButton btnConfirmNotReally, TextView title) {
        this.root = root;
        this.btnConfirmGood = btnConfirmGood;
        this.btnConfirmNotReally = btnConfirmNotReally;
        this.title = title;
    }
}
