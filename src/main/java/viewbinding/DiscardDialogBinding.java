/*
 * One class binds two layouts: the discard dialog, with cancel and discard buttons, and a
 * hide-folder row, with a cover and a show button. Each constructor fills its own layout's fields
 * and sets the other layout's fields to null.
 */
package viewbinding;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.widget.text.CornersButton;

/** Views of dialog_discard_change, and of item_hide_folder_view (cover, description, show, title). */
public final class DiscardDialogBinding {
    /**
     * Typed ViewGroup so it can hold either the LinearLayout root or the RelativeLayout root.
     */
    public final ViewGroup root;
    public final CornersButton btnCancel;
    public final CornersButton btnDiscard;
    public final TextView description;
    public final TextView title;
    public final ShapeableImageView cover;
    public final CornersButton show;

    /**
     * Callers must know which constructor built the instance, because here cover and show stay
     * null.
     */
    public DiscardDialogBinding(LinearLayout root, CornersButton btnCancel, CornersButton btnDiscard, TextView description, TextView title) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnDiscard = btnDiscard;
        this.description = description;
        this.title = title;
        this.cover = null;
        this.show = null;
    }

    /**
     * Here btnCancel and btnDiscard stay null; description and title are filled by both
     * constructors.
     */
    public DiscardDialogBinding(RelativeLayout root, ShapeableImageView cover, TextView description, CornersButton show, TextView title) {
        this.root = root;
        this.btnCancel = null;
        this.btnDiscard = null;
        this.description = description;
        this.title = title;
        this.cover = cover;
        this.show = show;
    }
}
