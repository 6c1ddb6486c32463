/*
 * Holds a simple item's root, title and icon.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SimpleItemBinding {

  public final ImageView iconView;

  public final View rootView;

  public final TextView titleView;

  public SimpleItemBinding(View view, TextView textView, ImageView imageView) {
    this.rootView = view;
    this.titleView = textView;
    this.iconView = imageView;
  }
}
