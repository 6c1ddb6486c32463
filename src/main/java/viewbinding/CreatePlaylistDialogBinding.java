/*
 * Inflates the create-playlist dialog layout and holds its root, cancel and create buttons, text
 * field, counter, duplicate-name hint and title. inflate looks up six required children in order
 * and throws on the first one absent, naming it. The constructor only stores the views passed to
 * it.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBindings;
import musicplayer.mp3player.playmusic.R;

public final class CreatePlaylistDialogBinding {

    public final LinearLayout rootView;

    public final CornersButton btnCancel;

    public final CornersButton btnCreate;

    public final EditText editView;

    public final TextView editCountView;

    public final TextView existTipsView;

    public final TextView titleView;

    public CreatePlaylistDialogBinding(LinearLayout linearLayout, CornersButton cornersButton, CornersButton cornersButton2, EditText editText, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.btnCancel = cornersButton;
        this.btnCreate = cornersButton2;
        this.editView = editText;
        this.editCountView = textView;
        this.existTipsView = textView2;
        this.titleView = textView3;
    }

    public static CreatePlaylistDialogBinding inflate(LayoutInflater layoutInflater) {
        // There is no parent, so the root gets no parent-derived layout params, and its layout_
        // attributes are not applied here.
        View inflate = layoutInflater.inflate(R.layout.dialog_create_new_playlist, null, false);
        // i is updated before each lookup. For example, if edit_count is missing, i is
        // R.id.edit_count and the exception names that resource.
        int i = R.id.btn_cancel;
        CornersButton cornersButton = (CornersButton) ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
        if (cornersButton != null) {
            i = R.id.btn_create;
            CornersButton cornersButton2 = (CornersButton) ViewBindings.findChildViewById(inflate, R.id.btn_create);
            if (cornersButton2 != null) {
                i = R.id.edit;
                EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.edit);
                if (editText != null) {
                    i = R.id.edit_count;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.edit_count);
                    if (textView != null) {
                        i = R.id.exist_tips;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.exist_tips);
                        if (textView2 != null) {
                            i = R.id.tv_title;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                            if (textView3 != null) {
                                // The cast requires the layout's root to be a LinearLayout.
                                return new CreatePlaylistDialogBinding((LinearLayout) inflate, cornersButton, cornersButton2, editText, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Thrown only after a lookup returns null. It reports the full resource name of the first
        // missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
