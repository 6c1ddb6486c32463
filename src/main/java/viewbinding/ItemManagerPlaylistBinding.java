/*
 * Holds a playlist row's views: a cover inside a cover container, a second ShapeableImageView
 * icon, a title and description, and drag and radio icons.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of R.layout.item_manager_playlist_view (a playlist row of the playlist manager). */
public final class ItemManagerPlaylistBinding {
    public final RelativeLayout root;
    public final ShapeableImageView cover;
    public final FrameLayout coverContainer;
    public final TextView description;
    public final ImageView drag;
    public final ShapeableImageView icon;
    public final ImageView radio;
    public final TextView title;

    /**
     * cover and icon share a type, as do drag and radio, and description and title; a swapped pair
     * among these eight positional arguments compiles and binds the wrong view.
     */
    public ItemManagerPlaylistBinding(RelativeLayout root, ShapeableImageView cover, FrameLayout coverContainer,
                                      TextView description, ImageView drag, ShapeableImageView icon, ImageView radio,
                                      TextView title) {
        this.root = root;
        this.cover = cover;
        this.coverContainer = coverContainer;
        this.description = description;
        this.drag = drag;
        this.icon = icon;
        this.radio = radio;
        this.title = title;
    }
}
