/*
 * Inflates the album row layout and holds typed references to its root and four children, so list
 * code can fill a row without repeated lookups. inflate checks each required child in turn and
 * throws, naming the first one absent. The constructor only stores what it is given. Each child is
 * also reachable under a second field name that points at the same view object.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import musicplayer.mp3player.playmusic.R;

public final class AlbumItemBinding {

  public final RelativeLayout rootView;

  public final ShapeableImageView cover;

  public final TextView description;

  public final ImageView more;

  public final TextView title;

  /** The names the list adapters read. */
  public final ShapeableImageView coverView;
  public final TextView descriptionView;
  public final ImageView moreView;
  public final TextView titleView;

  public AlbumItemBinding(RelativeLayout relativeLayout, ShapeableImageView shapeableImageView,
      TextView textView, ImageView imageView, TextView textView2) {
    this.rootView = relativeLayout;
    this.cover = shapeableImageView;
    this.description = textView;
    this.more = imageView;
    this.title = textView2;
    // The aliases copy the originals that were just assigned, so both names always reference the
    // same views.
    this.coverView = this.cover;
    this.descriptionView = this.description;
    this.moreView = this.more;
    this.titleView = this.title;
  }

  public static AlbumItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root layout params from viewGroup,
    // while attachment is left to the flag below.
    View inflate = layoutInflater.inflate(R.layout.item_album_view, viewGroup, false);
    // viewGroup must be non-null when attachToParent is true.
    if (attachToParent) {
      viewGroup.addView(inflate);
    }
    // i always holds the id about to be looked up. For example, if the description view is
    // missing, i is R.id.description when the throw runs.
    int i = R.id.cover;
    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate,
        R.id.cover);
    if (shapeableImageView != null) {
      i = R.id.description;
      TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.description);
      if (textView != null) {
        i = R.id.more;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.more);
        if (imageView != null) {
          i = R.id.title;
          TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
          if (textView2 != null) {
            // The cast assumes the layout's root element is a RelativeLayout.
            return new AlbumItemBinding((RelativeLayout) inflate, shapeableImageView, textView, imageView,
                textView2);
          }
        }
      }
    }
    // getResourceName gives the full resource name of the first missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
  }
}
