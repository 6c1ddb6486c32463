/*
 * Holds the notification-access dialog's title, message and single allow button under a root
 * layout.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

/** Binding of dialog_notification_access. */
public final class DialogNotificationAccessBinding {
    public final LinearLayout root;
    public final CornersButton allow;
    public final TextView title;
    public final TextView tvMessage;

    /**
     * title and tvMessage are both TextView, so only their order tells them apart.
     */
    public DialogNotificationAccessBinding(LinearLayout root, CornersButton allow, TextView title, TextView tvMessage) {
        this.root = root;
        this.allow = allow;
        this.title = title;
        this.tvMessage = tvMessage;
    }
}
