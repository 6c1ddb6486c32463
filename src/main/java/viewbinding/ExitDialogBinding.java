/*
 * Holds the exit dialog's views: a title, cancel and leave buttons, a progress bar and an ad
 * container, with the root exposed through ViewBinding.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

/** Views of R.layout.dialog_exit_app (the exit dialog). */
public final class ExitDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout adContainer;
    public final CornersButton cancelButton;
    public final CornersButton leaveButton;
    public final ProgressBar loading;
    public final TextView title;

    /**
     * cancelButton comes before leaveButton; both are CornersButton, so swapping them compiles but
     * inverts the two buttons.
     */
    public ExitDialogBinding(LinearLayout root, FrameLayout adContainer, CornersButton cancelButton,
                             CornersButton leaveButton, ProgressBar loading, TextView title) {
        this.root = root;
        this.adContainer = adContainer;
        this.cancelButton = cancelButton;
        this.leaveButton = leaveButton;
        this.loading = loading;
        this.title = title;
    }

    /**
     * Returns the stored root unchanged.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
