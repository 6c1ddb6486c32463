/*
 * Holds the song-edit page's toolbar, cover and five EditText fields as final fields filled by the
 * constructor.
 */
package viewbinding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of fragment_edit_song. */
public final class SongEditBinding {
    public final LinearLayout root;
    public final EditText album;
    public final EditText artist;
    public final ShapeableImageView cover;
    public final EditText genre;
    public final EditText title;
    public final Toolbar toolbar;
    public final EditText track;

    /**
     * album, artist, genre, title and track are all EditTexts taken in alphabetical order;
     * swapping two of them compiles and binds the wrong field.
     */
    public SongEditBinding(LinearLayout root, EditText album, EditText artist, ShapeableImageView cover,
            EditText genre, EditText title, Toolbar toolbar, EditText track) {
        this.root = root;
        this.album = album;
        this.artist = artist;
        this.cover = cover;
        this.genre = genre;
        this.title = title;
        this.toolbar = toolbar;
        this.track = track;
    }
}
