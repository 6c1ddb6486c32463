/*
 * Holds a genre row's views: cover, title, description and a radio icon, under a RelativeLayout
 * root.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of R.layout.item_manager_genre_view (a genre row of the multi-select page). */
public final class ItemManagerGenreBinding {
    public final RelativeLayout root;
    public final ShapeableImageView cover;
    public final TextView description;
    public final ImageView radio;
    public final TextView title;

    /**
     * description and title are both TextView, with other arguments between them, so each must be
     * passed at the position shown.
     */
    public ItemManagerGenreBinding(RelativeLayout root, ShapeableImageView cover, TextView description, ImageView radio,
                                   TextView title) {
        this.root = root;
        this.cover = cover;
        this.description = description;
        this.radio = radio;
        this.title = title;
    }
}
