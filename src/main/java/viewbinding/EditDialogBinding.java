/*
 * Holds an edit dialog's root, two buttons and text field for direct access.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import dev.android.player.widget.text.CornersButton;

public final class EditDialogBinding {
  public final LinearLayout rootView;
  public final CornersButton leftButton;
  public final AppCompatEditText editText;
  public final CornersButton rightButton;

  /**
   * The first button becomes leftButton and the second becomes rightButton.
   */
  public EditDialogBinding(LinearLayout linearLayout, CornersButton cornersButton, CornersButton cornersButton2, AppCompatEditText appCompatEditText, TextView textView) {
    this.rootView = linearLayout;
    this.leftButton = cornersButton;
    this.rightButton = cornersButton2;
    this.editText = appCompatEditText;
  }
}
