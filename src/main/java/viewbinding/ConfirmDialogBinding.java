/*
 * Holds a confirm dialog's root, confirm button, message and title for direct access.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

public final class ConfirmDialogBinding {
    public final CornersButton confirmButton;
    public final TextView messageView;
    public final LinearLayout rootView;
    public final TextView titleView;

    /**
     * The fourth argument becomes messageView and the fifth becomes titleView.
     */
    public ConfirmDialogBinding(LinearLayout linearLayout, CornersButton cornersButton, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.confirmButton = cornersButton;
        this.messageView = textView;
        this.titleView = textView2;
    }
}
