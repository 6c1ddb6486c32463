/*
 * Holds the views of an action header, a root plus a left and a right action, each made of a
 * container, an icon and a text; the constructor only stores the references it is given.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The children of ActionHeaderInnerView (view_action_header_inner): a left and a right action. */
public final class ActionHeaderInnerBinding {
  public final View rootView;
  public final LinearLayout leftContainer;
  public final ImageView leftIcon;
  public final TextView leftTv;
  public final LinearLayout rightContainer;
  public final ImageView rightIcon;
  public final TextView rightTv;

  /**
   * Stores each reference as given, with no lookup and no null check.
   */
  public ActionHeaderInnerBinding(View rootView, LinearLayout leftContainer, ImageView leftIcon, TextView leftTv,
      LinearLayout rightContainer, ImageView rightIcon, TextView rightTv) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.leftIcon = leftIcon;
    this.leftTv = leftTv;
    this.rightContainer = rightContainer;
    this.rightIcon = rightIcon;
    this.rightTv = rightTv;
  }
}
