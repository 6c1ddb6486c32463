/*
 * Flips a reason item's selected flag in place when its row is clicked and restyles that row's
 * text through ReasonAdapter.applyStyle. The adapter is not notified, but later binds read the
 * same flag and show the same state.
 */
package feedback;

import android.view.View;

import ui.theme.ReasonType;

public final class ReasonClickListener
  implements View.OnClickListener
{
  public final ReasonType item;
  public final ReasonAdapter owner;
  public final ReasonAdapter.ReasonViewHolder holder;

  public ReasonClickListener(ReasonType paramReasonType, ReasonAdapter paramReasonAdapter, ReasonAdapter.ReasonViewHolder paramReasonViewHolder)
  {
    this.item = paramReasonType;
    this.owner = paramReasonAdapter;
    this.holder = paramReasonViewHolder;
  }

  @Override
  public final void onClick(View paramView)
  {
    ReasonType localItem = this.item;
    ReasonAdapter localReasonAdapter = this.owner;
    ReasonAdapter.ReasonViewHolder localReasonViewHolder = this.holder;
    // XOR with true inverts the flag: false becomes true and true becomes false.
    localItem.selected ^= true;
    localReasonAdapter.applyStyle(localReasonViewHolder.textView, localItem.selected);
  }
}
