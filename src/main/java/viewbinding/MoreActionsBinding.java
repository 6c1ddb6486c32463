/*
 * Holds the action sheet's root, action container, cover image, title and subtitle. It only stores
 * references passed in.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.mp3player.playmusic.view.MoreActionItem;

public final class MoreActionsBinding {
  public final LinearLayout rootView;
  public final LinearLayout actionsContainer;
  public final ShapeableImageView coverView;
  public final TextView subtitleView;
  public final TextView titleView;

  /**
   * The ninth argument is the container, the tenth the cover, and the eleventh and twelfth the
   * title and subtitle. Only these and the root are exposed.
   */
  public MoreActionsBinding(LinearLayout linearLayout, MoreActionItem moreActionItem, MoreActionItem moreActionItem2, MoreActionItem moreActionItem3, MoreActionItem moreActionItem4, MoreActionItem moreActionItem5, MoreActionItem moreActionItem6, MoreActionItem moreActionItem7, LinearLayout linearLayout2, ShapeableImageView shapeableImageView, TextView textView, TextView textView2) {
    this.rootView = linearLayout;
    this.actionsContainer = linearLayout2;
    this.coverView = shapeableImageView;
    this.titleView = textView;
    this.subtitleView = textView2;
  }
}
