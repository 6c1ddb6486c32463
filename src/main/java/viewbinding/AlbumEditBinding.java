/*
 * Holds the edit-album screen's views: a root, two text fields for album and artist, a cover image
 * and a toolbar, each stored once by the constructor.
 */
package viewbinding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of fragment_edit_album. */
public final class AlbumEditBinding {
    public final LinearLayout root;
    public final EditText album;
    public final EditText artist;
    public final ShapeableImageView cover;
    public final Toolbar toolbar;

    /**
     * Assigns each argument to its field; no view is looked up here.
     */
    public AlbumEditBinding(LinearLayout root, EditText album, EditText artist, ShapeableImageView cover, Toolbar toolbar) {
        this.root = root;
        this.album = album;
        this.artist = artist;
        this.cover = cover;
        this.toolbar = toolbar;
    }
}
