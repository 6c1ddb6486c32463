/*
 * Lists ReasonType entries as selectable text chips, coloring each one from ThemeColors according
 * to its selected flag. Each bind sets the text and style and attaches a fresh
 * ReasonClickListener. That listener flips the item's flag and restyles the same TextView without
 * notifying the adapter. The list passed in is stored as given, and items are changed in place.
 */
package feedback;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import musicplayer.mp3player.playmusic.R;

import ui.theme.ReasonType;
import ui.theme.ThemeColors;

public final class ReasonAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public final List<ReasonType> items;
  public final ThemeColors styles;

  public ReasonAdapter(List<ReasonType> paramList, ThemeColors paramThemeColors)
  {
    items = paramList;
    styles = paramThemeColors;
  }

  @Override
  public int getItemCount()
  {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    ReasonViewHolder localReasonViewHolder = (ReasonViewHolder)paramViewHolder;
    ReasonType localReasonType = items.get(paramInt);
    localReasonViewHolder.textView.setText(localReasonType.content);
    applyStyle(localReasonViewHolder.textView, localReasonType.selected);
    // A new listener is attached on every bind, so a recycled row always acts on the item now
    // bound to it.
    localReasonViewHolder.itemView.setOnClickListener(new ReasonClickListener(localReasonType, this, localReasonViewHolder));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    View localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.feedback_item_rcv_reason_type, paramViewGroup, false);
    return new ReasonViewHolder(localView);
  }

  // Rounded background and text color reflecting the selection state
  public final void applyStyle(TextView view, boolean selected)
  {
    // A null view is skipped, which covers a layout without tv_type, since findViewById then
    // returns null.
    if (view != null)
    {
      GradientDrawable drawable = new GradientDrawable();
      ThemeColors localStyles = styles;
      drawable.setColor(selected ? localStyles.accentColor : localStyles.backgroundColor);
      Context context = view.getContext();
      // 10dp is converted to pixels with rounding: at density 3.0 it is 30.5, which becomes 30.
      drawable.setCornerRadius((int)(10.0F * context.getResources().getDisplayMetrics().density + 0.5));
      view.setBackground(drawable);
      // Selected chips use surfaceColor text on the accent background; unselected ones use
      // textColor on backgroundColor.
      view.setTextColor(selected ? styles.surfaceColor : styles.textColor);
    }
  }

  public final class ReasonViewHolder
    extends RecyclerView.ViewHolder
  {
    public TextView textView;

    public ReasonViewHolder(View paramView)
    {
      super(paramView);
      View localView = paramView.findViewById(R.id.tv_type);
      textView = ((TextView)localView);
    }
  }
}
