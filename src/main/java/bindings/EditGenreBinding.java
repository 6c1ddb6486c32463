/*
 * Holds the four views of the edit-genre screen in final fields that the constructor sets once, so
 * callers reach the root, cover image, genre text field and toolbar directly.
 */
package bindings;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of fragment_edit_genre. */
public final class EditGenreBinding {
    public final LinearLayout root;
    public final ShapeableImageView cover;
    public final EditText genre;
    public final Toolbar toolbar;

    public EditGenreBinding(LinearLayout root, ShapeableImageView cover, EditText genre, Toolbar toolbar) {
        this.root = root;
        this.cover = cover;
        this.genre = genre;
        this.toolbar = toolbar;
    }
}
