/*
 * Deletes one photo from a PhotoAdapter when its delete icon is tapped. The holder's position is
 * resolved at click time and ignored while it is -1 (no position). The path at that index is
 * removed, and the adapter is then notified.
 */
package feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DeleteClickListener
  implements View.OnClickListener
{
  public final PhotoAdapter.PhotoViewHolder holder;
  public final PhotoAdapter owner;

  public DeleteClickListener(PhotoAdapter.PhotoViewHolder paramPhotoViewHolder, PhotoAdapter paramPhotoAdapter)
  {
    this.holder = paramPhotoViewHolder;
    this.owner = paramPhotoAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    RecyclerView.ViewHolder localHolder = this.holder;
    PhotoAdapter localPhotoAdapter = this.owner;
    // -1 is RecyclerView's value for a holder with no adapter position.
    if (localHolder.getAdapterPosition() != -1)
    {
      localPhotoAdapter.paths.remove(localHolder.getAdapterPosition());
      try
      {
        localPhotoAdapter.notifyItemRemoved(localHolder.getAdapterPosition());
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        return;
      }
      finally
      {
        // The finally block still runs after the return in the catch, so a full refresh always
        // follows a removal. This also lets the trailing add tile come back once the count drops
        // below the limit.
        localPhotoAdapter.notifyDataSetChanged();
      }
    }
  }
}
