/*
 * Holds the views of the focus-lose resume dialog and exposes the root through ViewBinding, so
 * code written against that interface can reach it.
 */
package viewbinding;

import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import dev.android.player.widget.text.CornersButton;

/**
 * Views of R.layout.dialog_focus_lose_resume_dialog.
 */
public final class DialogFocusLoseResumeDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final CornersButton btnCancel;
    public final CornersButton btnResume;
    /**
     * A CheckedTextView carries its own checked state, which callers read from this field.
     */
    public final CheckedTextView noReminder;
    public final TextView tvMessage;
    public final TextView tvTitle;

    public DialogFocusLoseResumeDialogBinding(LinearLayout root, CornersButton btnCancel, CornersButton btnResume, CheckedTextView noReminder, TextView tvMessage, TextView tvTitle) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnResume = btnResume;
        this.noReminder = noReminder;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same LinearLayout stored at construction, with a narrower type than the
     * interface's View.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
