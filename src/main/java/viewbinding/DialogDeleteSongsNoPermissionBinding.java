/*
 * Holds the views of the delete-songs no-permission dialog: a title, two message texts, and access
 * and cancel buttons under a root layout.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

/** Views of dialog_delete_songs_no_permission, in the order DeletePermissionDialog passes them. */
public final class DialogDeleteSongsNoPermissionBinding {
    public final LinearLayout rootView;
    public final CornersButton accessButton;
    public final CornersButton cancelButton;
    public final TextView messageView;
    public final TextView messageDetailView;
    public final TextView titleView;

    /**
     * accessButton and cancelButton share a type, as do the three text views, so passing them out
     * of order compiles without error and binds the wrong view.
     */
    public DialogDeleteSongsNoPermissionBinding(LinearLayout rootView, CornersButton accessButton, CornersButton cancelButton, TextView messageView, TextView messageDetailView, TextView titleView) {
        this.rootView = rootView;
        this.accessButton = accessButton;
        this.cancelButton = cancelButton;
        this.messageView = messageView;
        this.messageDetailView = messageDetailView;
        this.titleView = titleView;
    }
}
