/*
 * Holds a list dialog's root, title, list and two buttons for direct access.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.android.player.widget.text.CornersButton;

public final class RecyclerDialogBinding {
  public final CornersButton negativeButton;
  public final CornersButton positiveButton;
  public final RecyclerView recyclerView;
  public final TextView titleView;
  public final LinearLayout root;
  /**
   * The first button becomes negativeButton and the second becomes positiveButton.
   */
  public RecyclerDialogBinding(LinearLayout linearLayout, CornersButton cornersButton, CornersButton cornersButton2, RecyclerView recyclerView, TextView textView) {
    this.negativeButton = cornersButton;
    this.positiveButton = cornersButton2;
    this.recyclerView = recyclerView;
    this.titleView = textView;
    this.root = linearLayout;
  }
}
