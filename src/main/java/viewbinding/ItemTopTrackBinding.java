/*
 * Bundles the views of one top-track card into final fields, filled in argument order. Nothing is
 * checked here, so a null passed in stays null until a caller uses it.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** Binding of layout item_top_track_view: a card of the For You page's top tracks. */
public final class ItemTopTrackBinding {
    public final RelativeLayout root;
    public final TextView count;
    public final ShapeableImageView cover;
    public final FrameLayout coverContainer;
    public final ImageView play;
    public final TextView title;

    /**
     * count and title are both TextViews, so passing them swapped compiles and binds the wrong
     * field.
     */
    public ItemTopTrackBinding(RelativeLayout root, TextView count, ShapeableImageView cover,
            FrameLayout coverContainer, ImageView play, TextView title) {
        this.root = root;
        this.count = count;
        this.cover = cover;
        this.coverContainer = coverContainer;
        this.play = play;
        this.title = title;
    }
}
