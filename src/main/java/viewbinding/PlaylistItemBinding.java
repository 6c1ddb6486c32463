/*
 * Stores the views of one playlist row, each set once through the constructor and never changed.
 * The row carries a cover inside a container frame as well as a separate icon.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of R.layout.item_playlist_view, one playlist row. */
public final class PlaylistItemBinding {
    public final RelativeLayout root;
    public final ShapeableImageView cover;
    public final FrameLayout coverContainer;
    public final TextView description;
    public final ImageView icon;
    public final ImageView more;
    public final TextView title;

    /**
     * icon and more are both ImageViews, and description and title are both TextViews. The
     * argument order must follow the field order, or views land in the wrong fields without a
     * compile error.
     */
    public PlaylistItemBinding(RelativeLayout root, ShapeableImageView cover, FrameLayout coverContainer,
            TextView description, ImageView icon, ImageView more, TextView title) {
        this.root = root;
        this.cover = cover;
        this.coverContainer = coverContainer;
        this.description = description;
        this.icon = icon;
        this.more = more;
        this.title = title;
    }
}
