/*
 * Inflates the recently-played item layout and keeps its root, artist and title texts, cover,
 * cover container and play icon as typed fields. inflate looks the five children up in a fixed
 * order and throws on the first one missing, naming it. The constructor only stores the views.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import musicplayer.mp3player.playmusic.R;

public final class ItemRecentPlayedBinding {

  public final RelativeLayout root;
  public final TextView artistView;
  public final ShapeableImageView coverView;
  public final FrameLayout coverContainer;
  public final ImageView playView;
  public final TextView titleView;

  public ItemRecentPlayedBinding(RelativeLayout viewGroup, TextView textView, ShapeableImageView view,
      FrameLayout viewGroup2, ImageView view2,
      TextView view3) {
    this.root = viewGroup;
    this.artistView = textView;
    this.coverView = view;
    this.coverContainer = viewGroup2;
    this.playView = view2;
    this.titleView = view3;
  }

  public static ItemRecentPlayedBinding inflate(LayoutInflater layoutInflater,
      ViewGroup viewGroup, boolean attachToParent) {
    // The parent is passed with attach false, so the root gets layout params from viewGroup
    // without being added yet.
    View inflate = layoutInflater.inflate(R.layout.item_recent_played_view, viewGroup, false);
    // A true flag requires a non-null viewGroup.
    if (attachToParent) {
      viewGroup.addView(inflate);
    }
    // i follows the lookup in progress. For example, if the cover container is absent, i is
    // R.id.cover_container when the throw runs.
    int i = R.id.artist;
    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.artist);
    if (textView != null) {
      i = R.id.cover;
      ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate,
          R.id.cover);
      if (shapeableImageView != null) {
        i = R.id.cover_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.cover_container);
        if (frameLayout != null) {
          i = R.id.play;
          ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.play);
          if (imageView != null) {
            i = R.id.title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
            if (textView2 != null) {
              // The root must be a RelativeLayout for this cast to succeed.
              return new ItemRecentPlayedBinding((RelativeLayout) inflate, textView, shapeableImageView,
                  frameLayout, imageView,
                  textView2);
            }
          }
        }
      }
    }
    // Names the first child whose lookup returned null, by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
  }
}
