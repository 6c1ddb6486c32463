/*
 * Holds the no-tips variant of the storage-permission-denied dialog, which has only a root and an
 * open-settings button, both stored by the constructor.
 */
package viewbinding;

import android.widget.LinearLayout;

import dev.android.player.widget.text.CornersButton;

/** Binding of dialog_storage_permission_denied_no_tips. */
public final class DialogStoragePermissionDeniedNoTipsBinding {
    public final LinearLayout root;
    public final CornersButton btnOpenSetting;

    public DialogStoragePermissionDeniedNoTipsBinding(LinearLayout root, CornersButton btnOpenSetting) {
        this.root = root;
        this.btnOpenSetting = btnOpenSetting;
    }
}
