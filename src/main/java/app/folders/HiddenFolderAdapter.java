/*
 * RecyclerView adapter that lists Directory items, each row showing the folder name and a line
 * joining a song-count label with the folder path. onCreateViewHolder inflates the row layout,
 * looks up its four views by id and wraps them in a binding. Every holder wires its show button to
 * an ActionClickListener built from the holder, the adapter and the code 1. onBindViewHolder fills
 * the row from getData, and removeItem deletes a folder's row and animates only that position.
 */
package app.folders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.battery.ActionClickListener;
import adapter.BaseListAdapter;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.widget.text.CornersButton;

import viewbinding.DiscardDialogBinding;

import java.util.Arrays;

import musicplayer.mp3player.playmusic.R;

public final class HiddenFolderAdapter extends BaseListAdapter<Directory> {
  public FolderClickListener listener;

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    // A holder always comes from onCreateViewHolder, so the cast to FolderViewHolder holds.
    FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(folderViewHolder, "holder");
    Object item = getData(i);
    Intrinsics.checkNotNullExpressionValue(item, "getData(position)");
    Directory directory = (Directory) item;
    // Any exception while binding is printed and swallowed. A recycled row can then keep text from
    // its previous folder.
    try {
      // The holder records which directory it currently shows, and the show button's listener is
      // built with that holder.
      folderViewHolder.directory = directory;
      DiscardDialogBinding discardDialogBinding = folderViewHolder.binding;
      discardDialogBinding.title.setText(directory.name);
      Context context = folderViewHolder.itemView.getContext();
      // The label comes from the songs plural resource, so its wording follows songCount.
      String songsLabel = wm0.j(context, R.plurals.songs, directory.songCount);
      Intrinsics.checkNotNullExpressionValue(songsLabel, "makeLabel(context, R.plu\u2026ls.songs, data.songCount)");
      String string = context.getResources().getString(R.string.combine_two_strings);
      Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026ring.combine_two_strings)");
      TextView textView = discardDialogBinding.description;
      // The label and the path are passed as the two format arguments, label first and path
      // second.
      String format = String.format(string, Arrays.copyOf(new Object[]{songsLabel, directory.path}, 2));
      Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
      textView.setText(format);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // attachToRoot is false because RecyclerView attaches the row itself; the parent is only used
    // for layout params.
    View inflate = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_hide_folder_view, viewGroup, false);
    // missingId follows the id being looked up, so the exception below names the first view that
    // was absent. The order checked is cover, description, show, then title.
    int missingId = R.id.cover;
    ShapeableImageView shapeableImageView = (ShapeableImageView) b0.c_2.a(inflate,
        R.id.cover);
    if (shapeableImageView != null) {
      missingId = R.id.description;
      TextView textView = (TextView) b0.c_2.a(inflate, R.id.description);
      if (textView != null) {
        missingId = R.id.show;
        CornersButton cornersButton = (CornersButton) b0.c_2.a(inflate, R.id.show);
        if (cornersButton != null) {
          missingId = musicplayer.mp3player.playmusic.R.id.title;
          TextView textView2 = (TextView) b0.c_2.a(inflate, musicplayer.mp3player.playmusic.R.id.title);
          if (textView2 != null) {
            return new FolderViewHolder(new DiscardDialogBinding((RelativeLayout) inflate, shapeableImageView, textView, cornersButton, textView2));
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
  }

  /** Drops a folder's row (the folder was shown again). */
  public final void removeItem(Directory directory) {
    // indexOf matches by equals and finds the first equal entry. A folder that is not in the list
    // leaves the data and the view unchanged.
    int index = data.indexOf(directory);
    if (index >= 0) {
      data.remove(index);
      // Notifying just this index animates the single removal instead of rebinding the whole list.
      notifyItemRemoved(index);
    }
  }

  /**
   * Receives a folder click as a context plus the Directory it concerns.
   */
  public interface FolderClickListener {
    void onFolderClick(Context context, Directory directory);
  }

  public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;

    public final DiscardDialogBinding binding;

    public Directory directory;

    public FolderViewHolder(DiscardDialogBinding discardDialogBinding) {
      // The root is cast to RelativeLayout, matching the binding that onCreateViewHolder builds
      // from a RelativeLayout.
      super((RelativeLayout) discardDialogBinding.root);
      this.binding = discardDialogBinding;
      discardDialogBinding.show.setOnClickListener(new ActionClickListener(this, HiddenFolderAdapter.this, 1));
    }
  }
}
