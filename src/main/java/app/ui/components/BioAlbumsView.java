/*
 * Shows a vertical block of albums: a count text above a list whose rows show each album's name,
 * song count and cover. The constructor inflates view_bio_albums, checks that both required
 * children exist and attaches a lazily created AlbumAdapter, so setData can be called at any time
 * after construction. setData copies the given albums into the shared albums list, refreshes the
 * count text and hands that same list to the adapter.
 */
package app.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import albumbinding.ItemAlbumBinding;

import com.google.android.gms.internal.ads.id0;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.Album;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import lazy.LazyValue;
import lazy.LazyValues;

import adapter.BaseListAdapter;

import musicplayer.mp3player.playmusic.R;

import recycler.RecyclerDecorations;


import app.util2.ResultUtils;
import viewutil.ViewFinder;

public final class BioAlbumsView
    extends LinearLayout {

  /** album view holder */
  public static final
  class AlbumViewHolder
      extends RecyclerView.ViewHolder {

    public final ItemAlbumBinding binding;

    /**
     * The row root is cast to RelativeLayout, so the inflated item layout's root must be a
     * RelativeLayout or the cast throws.
     */
    public AlbumViewHolder (ItemAlbumBinding binding) {
      super ((RelativeLayout) binding.root);
      this.binding = binding;
    }
  }

  /** album adapter */
  public static final
  class AlbumAdapter
      extends BaseListAdapter {

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder viewHolder, int position) {
      var holder = (AlbumViewHolder) viewHolder;
      // getData comes from BaseListAdapter and each item is cast to Album, so this adapter must
      // only ever hold albums.
      var album = (Album) getData (position);
      ((TextView) holder.binding.name).setText (album.name);
      ((TextView) holder.binding.songCount).setText (wm0.j (((RelativeLayout) holder.binding.root).getContext (), R.plurals.songs, album.songCount));
      ImageLoader.load ((ShapeableImageView) holder.binding.cover, album, 2);
      // A new listener is made on every bind and keeps the position known at that moment.
      holder.itemView.setOnClickListener (new BioAlbumClickListener (this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int type) {
      // Inflating with attachToRoot false lets the RecyclerView add the row itself.
      return new AlbumViewHolder (
        ItemAlbumBinding.inflate (LayoutInflater.from (parent.getContext ()), parent, false));
    }
  }


  public final id0 binding;
  /**
   * Created on the first getValue call; field initializers run before the constructor body, so the
   * constructor can already attach this adapter.
   */
  public final LazyValue adapter = LazyValues.of (ActionAdapterFactory.INSTANCE);

  public BioAlbumsView (Context context) {
    this (context, null, 0);
  }

  public BioAlbumsView (Context context, AttributeSet attrs, int defStyleAttr) {
    super (context, null);
    setOrientation (LinearLayout.VERTICAL);
    LayoutInflater.from (getContext ()).inflate (R.layout.view_bio_albums, this);
    // missingId is moved to the next ID before each lookup, so the exception names the first child
    // not found; with count present but recyclerView absent, the message names recyclerView.
    int missingId = R.id.count;
    TextView count = (TextView) ViewFinder.findById (this, R.id.count);
    if (count != null) {
      missingId = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findById (this, R.id.recyclerView);
      if (recyclerView != null) {
        // The adapter and item spacing are set once here, and the early return skips the throw
        // below.
        this.binding = new id0 (this, count, recyclerView);
        ((RecyclerView) this.binding.B).setAdapter (getMAdapter ());
        RecyclerDecorations.addSpacing ((RecyclerView) this.binding.B, ResultUtils.dp (16));
        return;
      }
    }
    String resourceName = getResources ().getResourceName (missingId);
    throw new NullPointerException ("Missing required view with ID: ".concat (resourceName));
  }

  private final AlbumAdapter getMAdapter() {
    return (AlbumAdapter)this.adapter.getValue();
  }


  public final List <Album> albums = new ArrayList <> ();

  /**
   * The count text follows albums.size(), so three albums give the albums plural for 3. On null
   * data the exception is caught and printed after albums was already cleared, and the count text
   * and adapter keep their old state.
   */
  public final void setData (List <? extends Album> data) {
    try {
      albums.clear ();
      if (!data.isEmpty ()) {
        albums.addAll (data);
      }
      ((TextView) this.binding.A).setText (wm0.j (getContext (), R.plurals.albums, albums.size ()));
      getMAdapter ().setData (albums);
    } catch (Exception e) {
      e.printStackTrace ();
    }
  }
}
