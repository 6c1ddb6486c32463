/*
 * Inflates the album card layout and binds its cover, title and description views, failing at once
 * if any of them is absent. inflate is the only way to build one, because the constructor is
 * private.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.mp3player.playmusic.R;

/** View binding of a recently played album card (layout item_album_header_albums). */
public final class AlbumHeaderItemBinding {
    public final RelativeLayout rootView;
    public final ShapeableImageView coverView;
    public final TextView titleView;
    public final TextView descriptionView;

    private AlbumHeaderItemBinding(RelativeLayout rootView, ShapeableImageView coverView, TextView titleView, TextView descriptionView) {
        this.rootView = rootView;
        this.coverView = coverView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public static AlbumHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the returned view is the layout's own root, not the
        // parent; attaching is done by hand below, so parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_album_header_albums, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // missingId is moved forward before each lookup, so when a lookup returns null it names
        // that view in the exception: with cover found but title absent it holds R.id.title.
        int missingId = R.id.cover;
        ShapeableImageView cover = ViewBindings.findChildViewById(root, R.id.cover);
        if (cover != null) {
            missingId = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, R.id.title);
            if (title != null) {
                missingId = R.id.description;
                TextView description = ViewBindings.findChildViewById(root, R.id.description);
                if (description != null) {
                    // The cast requires the layout's top view to be a RelativeLayout.
                    return new AlbumHeaderItemBinding((RelativeLayout) root, cover, title, description);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
