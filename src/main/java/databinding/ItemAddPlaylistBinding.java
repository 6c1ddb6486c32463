/*
 * Keeps the six views of one add-to-playlist row as final fields set by the constructor: the root,
 * a cover image inside its container, a second shaped image used as the icon, and the title and
 * description texts. It has no getRoot, so callers read root directly.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of R.layout.item_add_playlist_view, one row of the add-to-playlist sheet. */
public final class ItemAddPlaylistBinding {
    public final RelativeLayout root;
    public final ShapeableImageView cover;
    public final FrameLayout coverContainer;
    public final TextView description;
    public final ShapeableImageView icon;
    public final TextView title;

    public ItemAddPlaylistBinding(RelativeLayout root, ShapeableImageView cover, FrameLayout coverContainer,
            TextView description, ShapeableImageView icon, TextView title) {
        this.root = root;
        this.cover = cover;
        this.coverContainer = coverContainer;
        this.description = description;
        this.icon = icon;
        this.title = title;
    }
}
