/*
 * Shows a list of playlists for picking one, led by an "all songs" row that is stored as a null
 * entry, with the selected row marked and given the accent colour. updateItems rebuilds the shared
 * items list, stores the selection, refreshes the lazily created PlaylistAdapter and scrolls to
 * the selected row. Rows read items and selectedPlaylist directly, so both must be set before the
 * adapter is notified. Each row gets a FilterClickListener that carries this view and the row
 * position, and listener holds whatever was set through setOnItemClickListener.
 */
package app.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.gm0;

import compat.ContextResources;

import dev.android.player.framework.data.model.PlayList;

import filterbinding.PlaylistFilterBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lazy.LazyValue;
import lazy.LazyValues;

import musicplayer.mp3player.playmusic.R;

import playlistfilter.FilterClickListener;

import recycler.RecyclerScroller;

import viewutil.ViewFinder;

public final class PlaylistFilterView
    extends LinearLayout {

  /**
   * Inner rather than static, so it reads the enclosing view's items and selectedPlaylist.
   */
  public final class PlaylistAdapter
      extends RecyclerView.Adapter {

    @Override
    public int getItemCount () {
      return items.size ();
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder h, int position) {
      var holder = (PlaylistViewHolder)h;

      String name;
      var item = items.get (position);

      if (item == null) { // the null entry is the "all songs" row
        ((TextView) holder.binding.C).setText (R.string.all_songs);
      }
      else {
        var context = holder.itemView.getContext ();
        // Special ids map to fixed strings; any other id uses the playlist's own name.
        if (item.id == PlayList.SPECIAL_ID_CREATE_NEW)
          name = context.getString (R.string.create_new_playlist);
        else
        if (item.id == PlayList.SPECIAL_ID_RECENTLY_PLAYED) {
          name = context.getString (R.string.playlist_recently_played);
        }
        else
        if (item.id == PlayList.SPECIAL_ID_LAST_ADDED) {
          name = context.getString (R.string.playlist_last_added);
        }
        else
        if (item.id == PlayList.SPECIAL_ID_TOP_TRACKS) {
          name = context.getString (R.string.playlist_most_played);
        }
        else
        if (item.id == PlayList.SPECIAL_ID_FAVORITE) {
          name = context.getString (R.string.my_favourite);
        }
        else
          name = item.name;
        ((TextView) holder.binding.C).setText (name);
      }

      // Objects.equals treats two nulls as equal, so with no selection the "all songs" row is the
      // one marked current.
      boolean current = Objects.equals (item, selectedPlaylist);
      ((View) holder.binding.A).setVisibility (current ? View.VISIBLE : View.GONE);
      // Both branches set a colour because a recycled holder would otherwise keep the colour of
      // the row it showed before.
      if (current) {
        ((TextView) holder.binding.C).setTextColor (ContextResources.getColor (holder.itemView.getContext (), R.color.colorAccent));
      } else {
        ((TextView) holder.binding.C).setTextColor (ContextResources.getColor (holder.itemView.getContext (), R.color.txt_color_primary));
      }

      holder.itemView.setOnClickListener (new FilterClickListener (PlaylistFilterView.this, position, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int type) {
      View view = LayoutInflater.from (parent.getContext ())
                                .inflate (R.layout.item_playlist_filter, parent, false);
      // missingId moves ahead of each lookup, so the exception names the first of current or name
      // that is not found.
      int missingId = R.id.current;
      View current = ViewFinder.findById (view, R.id.current);
      if (current != null) {
        missingId = R.id.name;
        TextView name = (TextView) ViewFinder.findById (view, R.id.name);
        if (name != null) {
          RelativeLayout root = (RelativeLayout) view;
          gm0 binding = new gm0 (root, current, name, 4);
          return new PlaylistViewHolder (binding);
        }
      }
      String message = "Missing required view with ID: ".concat (view.getResources ().getResourceName (missingId));
      throw new NullPointerException (message);
    }
  }

  public final
  class PlaylistViewHolder
      extends RecyclerView.ViewHolder {

    public final gm0 binding;

    public PlaylistViewHolder (gm0 binding) {
      super ((RelativeLayout) binding.B);
      this.binding = binding;
    }
  }

  public interface OnPlaylistClickListener {
    void onPlaylistClick (PlayList playlist);
  }


  public final PlaylistFilterBinding binding;

  public PlaylistFilterView (Context context, AttributeSet attrs, int defStyleAttr) {
    // Field initializers such as items and adapter run right after super and before the rest of
    // this body, so they are ready here even though they are declared lower in the class.
    super (context, null);
    LayoutInflater.from (context).inflate (R.layout.view_playlist_filer, this);
    var recyclerview = (RecyclerView)ViewFinder.findById (this, R.id.recyclerview);
    if (recyclerview == null) {
      throw new NullPointerException ("Missing required view with ID: ".concat (getResources ().getResourceName (R.id.recyclerview)));
    }
    this.binding = new PlaylistFilterBinding ((LinearLayout)this, recyclerview);

    // the leading null entry stands for "all songs"
    this.items.clear ();
    // Until updateItems is called, the list holds only the "all songs" row.
    this.items.add (null);

    recyclerview.setAdapter (getMAdapter ());
  }


  public final LazyValue adapter = LazyValues.of (new HolderFactory (this));

  private final PlaylistAdapter getMAdapter () {
    return (PlaylistAdapter) adapter.getValue ();
  }

  public final List <PlayList> items = new ArrayList <> ();

  /**
   * Example: items [A, B] with B selected becomes [null, A, B]; indexOf finds B at 2 and the list
   * scrolls there. With selectedPlaylist null, indexOf finds the leading null at 0. A selection
   * not in the list gives -1 and no scroll, and a duplicate scrolls to its first copy.
   */
  public final void updateItems (List <PlayList> items, PlayList selectedPlaylist) {
    this.selectedPlaylist = selectedPlaylist;
    this.items.clear ();
    this.items.addAll (items);
    // The null is inserted after the copy so it is always at position 0, whatever the caller
    // passed.
    this.items.add (0, null);

    getMAdapter ().notifyDataSetChanged ();
    int index = this.items.indexOf (selectedPlaylist);
    if (index >= 0) {
      RecyclerScroller.scrollTo (index, (RecyclerView) binding.recyclerview);
    }
  }



  public PlayList selectedPlaylist;

  /**
   * Passing null as the selection marks the "all songs" row and scrolls to the top.
   */
  public final void setData (List <PlayList> items) {
    updateItems (items, null);
  }


  public OnPlaylistClickListener listener;

  public final void setOnItemClickListener (OnPlaylistClickListener listener) {
    this.listener = listener;
  }

  public PlaylistFilterView (Context context) {
    this (context, null, 0);
  }

  /** setOnItemClickListener and updateItems under the names SelectedAllHeader calls. */
  public final void setOnPlayListClickListener (OnPlaylistClickListener listener) {
    setOnItemClickListener (listener);
  }

  public final void setContent (List <PlayList> items, PlayList selectedPlaylist) {
    updateItems (items, selectedPlaylist);
  }
}
