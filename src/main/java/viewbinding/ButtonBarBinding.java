/*
 * Holds one bar's root, a leading view, a trailing view and a title, built from either of two
 * shapes: a linear bar with two corner buttons, or a relative row with an image and a second text.
 * The views are typed Object so both shapes fit one class. Readers must cast according to the
 * constructor used, since a field may hold a CornersButton in one case and an image or text view
 * in the other.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.widget.text.CornersButton;

public final class ButtonBarBinding {

  public final Object rootView;

  public final Object leadingView;

  public final Object trailingView;

  public final TextView titleView;

  /** leadingView and trailingView under the names the explorer's folder rows use. */
  public final Object leftView;

  public final Object rightView;

  /**
   * The fourth argument becomes the title, and the two buttons fill leading and trailing.
   */
  public ButtonBarBinding(LinearLayout linearLayout2, CornersButton cornersButton, CornersButton cornersButton2, TextView textView) {
    this.rootView = linearLayout2;
    this.leadingView = cornersButton;
    this.trailingView = cornersButton2;
    this.titleView = textView;
    this.leftView = cornersButton;
    this.rightView = cornersButton2;
  }

  /**
   * The argument order differs here: the third argument is the title and the fourth is the
   * trailing view.
   */
  public ButtonBarBinding(RelativeLayout relativeLayout, ShapeableImageView shapeableImageView, TextView textView, TextView textView2) {
    this.rootView = relativeLayout;
    this.leadingView = shapeableImageView;
    this.titleView = textView;
    this.trailingView = textView2;
    this.leftView = shapeableImageView;
    this.rightView = textView2;
  }
}
