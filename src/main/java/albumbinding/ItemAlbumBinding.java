/*
 * Binds the album card layout. inflate builds the view and optionally attaches it. It then looks
 * up the cover, title and description children in that order and wraps them with the root. The
 * first child that is missing aborts the call with its resource name.
 */
package albumbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.mp3player.playmusic.R;

/** View binding of an album card in an albums strip (layout item_bio_album_albums). */
public final class ItemAlbumBinding {
    public final RelativeLayout root;
    public final ShapeableImageView cover;
    public final TextView name;
    public final TextView songCount;

    private ItemAlbumBinding(RelativeLayout root, ShapeableImageView cover, TextView name, TextView songCount) {
        this.root = root;
        this.cover = cover;
        this.name = name;
        this.songCount = songCount;
    }

    public static ItemAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The card is inflated unattached and added by hand, so the returned view is the card's
        // root rather than the parent, which the RelativeLayout cast needs.
        View view = inflater.inflate(R.layout.item_bio_album_albums, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // missingId moves forward before each lookup, so a failure names the view that was not
        // found; for example, a missing title reports R.id.title's name.
        int missingId = R.id.cover;
        ShapeableImageView cover = ViewBindings.findChildViewById(view, R.id.cover);
        if (cover != null) {
            missingId = R.id.title;
            TextView name = ViewBindings.findChildViewById(view, R.id.title);
            if (name != null) {
                missingId = R.id.description;
                TextView songCount = ViewBindings.findChildViewById(view, R.id.description);
                if (songCount != null) {
                    return new ItemAlbumBinding((RelativeLayout) view, cover, name, songCount);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
