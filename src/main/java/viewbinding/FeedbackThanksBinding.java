/*
 * Holds the feedback thanks dialog's title and its single OK button under a root layout, all set
 * once by the constructor.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

/** Views of dialog_feedback_thanks_good. */
public final class FeedbackThanksBinding {
    public final LinearLayout root;
    public final CornersButton btnConfirmOk;
    public final TextView tvTitle;

    public FeedbackThanksBinding(LinearLayout root, CornersButton btnConfirmOk, TextView tvTitle) {
        this.root = root;
        this.btnConfirmOk = btnConfirmOk;
        this.tvTitle = tvTitle;
    }
}
