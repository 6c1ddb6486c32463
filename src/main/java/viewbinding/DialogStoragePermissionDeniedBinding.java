/*
 * Holds the storage-permission-denied dialog's views: title, message, and allow, deny and
 * open-settings buttons, with a content container inside a ScrollView root.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

/** Binding of dialog_storage_permission_denied. */
public final class DialogStoragePermissionDeniedBinding {
    public final ScrollView root;
    public final CornersButton allowButton;
    public final CornersButton btnOpenSetting;
    public final LinearLayout contentContainer;
    public final CornersButton denyButton;
    public final TextView message;
    public final TextView title;

    /**
     * Three CornersButton arguments come in the order allowButton, btnOpenSetting, then
     * denyButton, so a wrong order binds one button's field to another.
     */
    public DialogStoragePermissionDeniedBinding(ScrollView root, CornersButton allowButton,
            CornersButton btnOpenSetting, LinearLayout contentContainer, CornersButton denyButton,
            TextView message, TextView title) {
        this.root = root;
        this.allowButton = allowButton;
        this.btnOpenSetting = btnOpenSetting;
        this.contentContainer = contentContainer;
        this.denyButton = denyButton;
        this.message = message;
        this.title = title;
    }
}
