/*
 * Holds the edit-artist screen's views, one text field, a cover image, a toolbar and the root,
 * stored by the constructor without any lookup.
 */
package viewbinding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of fragment_edit_artist (nameEdit is the artist field). */
public final class ArtistEditBinding {
    public final LinearLayout root;
    public final EditText nameEdit;
    public final ShapeableImageView cover;
    public final Toolbar toolbar;

    /**
     * Each argument becomes the field of the same role; nothing is checked for null.
     */
    public ArtistEditBinding(LinearLayout root, EditText nameEdit, ShapeableImageView cover, Toolbar toolbar) {
        this.root = root;
        this.nameEdit = nameEdit;
        this.cover = cover;
        this.toolbar = toolbar;
    }
}
