/*
 * Holds the extended action sheet's root, the container for its actions, and title, subtitle and
 * detail texts. It stores only references passed in and does no lookup itself.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.mp3player.playmusic.view.MoreActionItem;

public final class ExtendedMoreActionsBinding {
  public final LinearLayout rootView;
  public final LinearLayout actionsContainer;
  public final TextView detailView;
  public final TextView subtitleView;
  public final TextView titleView;

  /**
   * The eighth argument becomes the container, and the ninth, eleventh and twelfth become title,
   * subtitle and detail. Only these views and the root are exposed.
   */
  public ExtendedMoreActionsBinding(LinearLayout linearLayout, MoreActionItem moreActionItem, MoreActionItem moreActionItem2, MoreActionItem moreActionItem3, MoreActionItem moreActionItem4, MoreActionItem moreActionItem5, MoreActionItem moreActionItem6, LinearLayout linearLayout2, TextView textView, ShapeableImageView shapeableImageView, TextView textView2, TextView textView3) {
    this.rootView = linearLayout;
    this.actionsContainer = linearLayout2;
    this.titleView = textView;
    this.subtitleView = textView2;
    this.detailView = textView3;
  }
}
