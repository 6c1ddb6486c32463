/*
 * RecyclerView adapter for the scan-folder list that shows each Directory with its name, path,
 * song count and a radio icon reflecting selection. Selection lives in a LinkedHashMap keyed by
 * the path's hash code. Bind reads that map to pick the icon, ScanItemClickListener toggles single
 * entries, and rebuildChooseMap fills it with every item. After either change the optional
 * SelectionListener gets the selected directories and the affected rows are redrawn. mChooseMap is
 * the same map object as chosenDirectories, so a change made through either name is seen by both.
 */
package app.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;

import dev.android.player.framework.data.model.Directory;

import java.util.LinkedHashMap;
import java.util.List;

import musicplayer.mp3player.playmusic.R;

import viewbinding.ItemScanFolderViewBinding;

public final class DirectoryAdapter extends BaseListAdapter {
  public final SelectionListener<Directory> listener;

  // Selected directories keyed by the hash of their path
  public final LinkedHashMap<Long, Directory> chosenDirectories;

  /**
   * Widens the path's int hash to long; directories with equal paths share one key, so putting a
   * second one replaces the first in the selection.
   */
  public final long getDirectoryKey(Directory directory) {
    return (long) directory.path.hashCode();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    DirectoryViewHolder directoryViewHolder = (DirectoryViewHolder) viewHolder;
    Object data = getItem(position);
    Directory item = (Directory) data;
    // Any exception while filling the views is printed and swallowed, so the click listener below
    // is still attached to the row.
    try {
      DirectoryAdapter directoryAdapter = this;
      // Uses the same key that ScanItemClickListener toggles, so a clicked row shows
      // ic_radio_check once it is rebound.
      int i = directoryAdapter.chosenDirectories.containsKey((long) directoryAdapter.getDirectoryKey(item)) ? R.drawable.ic_radio_check : R.drawable.ic_radio_normal;
      ((ImageView) directoryViewHolder.binding.radio).setImageResource(i);
      TextView textView = (TextView) directoryViewHolder.binding.title;
      String str = item.name;
      textView.setText(str);
      directoryViewHolder.binding.description.setText(item.path);
      directoryViewHolder.binding.count.setText(String.valueOf(item.songCount));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // A new listener is made on each bind, capturing this adapter and the bound position with mode
    // 0, the directory-toggle branch.
    directoryViewHolder.itemView.setOnClickListener(new ScanItemClickListener(this, position, 0));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate((int) R.layout.item_scan_folder_view, viewGroup, false);
    // count holds the ID being looked up at each step, so the exception below names the first of
    // the four views that came back null; the binding is built only when all four are found.
    int count = R.id.count;
    TextView textView = (TextView) b0.c_2.a(inflate, R.id.count);
    if (textView != null) {
      count = R.id.description;
      TextView textView2 = (TextView) b0.c_2.a(inflate, R.id.description);
      if (textView2 != null) {
        count = musicplayer.mp3player.playmusic.R.id.radio;
        ImageView imageView = (ImageView) b0.c_2.a(inflate, musicplayer.mp3player.playmusic.R.id.radio);
        if (imageView != null) {
          count = musicplayer.mp3player.playmusic.R.id.title;
          TextView textView3 = (TextView) b0.c_2.a(inflate, musicplayer.mp3player.playmusic.R.id.title);
          if (textView3 != null) {
            RelativeLayout relativeLayout = (RelativeLayout) inflate;
            return new DirectoryViewHolder(new ItemScanFolderViewBinding(relativeLayout, textView, textView2, imageView, textView3));
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(count)));
  }

  // Selects every directory in the list
  public final void rebuildChooseMap() {
    this.chosenDirectories.clear();
    LinkedHashMap<Long, Directory> map = this.chosenDirectories;
    Iterable<Directory> iterable = (List) this.data;
    // Sizes a temporary map from the list size (10 if the size is unknown), with a floor of 16,
    // fills it keyed by path hash, then copies it into the cleared selection.
    int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
    if (capacity < 16) {
      capacity = 16;
    }
    LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
    for (Object obj : iterable) {
      linkedHashMap.put((long) ((Directory) obj).path.hashCode(), obj);
    }
    map.putAll(linkedHashMap);
    // The listener receives the full data list as the new selection, not the map values.
    SelectionListener<Directory> selectionListener = this.listener;
    if (selectionListener != null) {
      List<Directory> list = (List) this.data;
      selectionListener.onSelectionChanged(list);
    }
    // Every row's icon may have changed, so the whole list is redrawn rather than single rows.
    notifyDataSetChanged();
  }

  /** The chosen directories under the name the folder screen's loader uses. */
  public final LinkedHashMap<Long, Directory> mChooseMap;

  public final List<Directory> getDirectories() {
    return this.data;
  }

  public final void setDirectories(List<Directory> directories) {
    setData(directories);
  }

  /** Chooses every listed directory (the select-all check). */
  public final void selectAll() {
    rebuildChooseMap();
  }

  public final SelectionListener<Directory> getSelectionListener() {
    return this.listener;
  }

  /**
   * Delegates to the base class; with getHeaderCount returning 0, adapter positions and data
   * indices are the same.
   */
  public final Object getItem(int position) {
    return getData(position);
  }

  public final int getHeaderCount() {
    return 0;
  }

  public DirectoryAdapter(SelectionListener<Directory> selectionListener) {
    this.listener = selectionListener;
    this.chosenDirectories = new LinkedHashMap<>();
    this.mChooseMap = this.chosenDirectories;
  }

  /**
   * Keeps the inflated binding so bind reaches the four child views without looking them up again.
   */
  public final class DirectoryViewHolder extends RecyclerView.ViewHolder {
    public final ItemScanFolderViewBinding binding;

    public DirectoryViewHolder(ItemScanFolderViewBinding itemScanFolderViewBinding) {
      super((RelativeLayout) itemScanFolderViewBinding.root);
      this.binding = itemScanFolderViewBinding;
    }
  }

  /**
   * Without a listener, selection changes only update the rows and are reported to no one.
   */
  public DirectoryAdapter() {
    this.listener = null;
    this.chosenDirectories = new LinkedHashMap<>();
    this.mChooseMap = this.chosenDirectories;
  }

  /**
   * Called with the current selection after each single toggle and after select-all.
   */
  public interface SelectionListener<D> {
    void onSelectionChanged(List<? extends D> list);
  }

}
