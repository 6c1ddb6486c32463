/*
 * Holds a header item's root, title, icon and container so callers skip view lookups.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import musicplayer.mp3player.playmusic.view.ActionHeaderInnerView;

public final class HeaderItemBinding {
  public final RelativeLayout container;
  public final ImageView iconView;
  public final View rootView;
  public final TextView titleView;

  /**
   * iconView is the second image argument, and the container is the last argument.
   */
  public HeaderItemBinding(View view, ActionHeaderInnerView actionHeaderInnerView, TextView textView, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout) {
    this.rootView = view;
    this.titleView = textView;
    this.iconView = imageView2;
    this.container = relativeLayout;
  }
}
