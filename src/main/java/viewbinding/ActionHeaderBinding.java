/*
 * Groups an action header's root, inner header view, title and icon so callers reach them
 * directly. It only stores the references its creator passes in.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import musicplayer.mp3player.playmusic.view.ActionHeaderInnerView;

public final class ActionHeaderBinding {
  public final ActionHeaderInnerView actionHeaderView;
  public final ImageView iconView;
  public final View rootView;
  public final TextView titleView;

  /**
   * The arguments come in the order root, inner header, text, image, which differs from the field
   * order.
   */
  public ActionHeaderBinding(View view, ActionHeaderInnerView actionHeaderInnerView, TextView textView, ImageView imageView) {
    this.rootView = view;
    this.actionHeaderView = actionHeaderInnerView;
    this.titleView = textView;
    this.iconView = imageView;
  }
}
