/*
 * Holds the views of the playlist more-actions dialog: six MoreActionItem rows and a header with
 * cover, icon, title and description. Unlike most bindings here, the root field is named rootView.
 * The class implements no ViewBinding, so it has no getRoot.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.mp3player.playmusic.view.MoreActionItem;

/** Views of dialog_playlist_more. */
public final class PlaylistMoreBinding {
  public final LinearLayout rootView;
  public final MoreActionItem addToPlaylistItem;
  public final MoreActionItem addToQueueItem;
  public final MoreActionItem deleteItem;
  public final MoreActionItem playItem;
  public final MoreActionItem playNextItem;
  public final MoreActionItem renameItem;
  public final LinearLayout container;
  /**
   * cover and icon are both ShapeableImageViews, so they too rely on argument order alone.
   */
  public final ShapeableImageView cover;
  public final FrameLayout coverContainer;
  public final TextView description;
  public final View divider;
  public final ShapeableImageView icon;
  public final TextView title;

  /**
   * Six MoreActionItem arguments come in a row, in alphabetical order rather than screen order:
   * add to playlist, add to queue, delete, play, play next, rename. Mixing two of them compiles
   * but binds the wrong row.
   */
  public PlaylistMoreBinding(LinearLayout rootView, MoreActionItem addToPlaylistItem, MoreActionItem addToQueueItem, MoreActionItem deleteItem, MoreActionItem playItem, MoreActionItem playNextItem, MoreActionItem renameItem, LinearLayout container, ShapeableImageView cover, FrameLayout coverContainer, TextView description, View divider, ShapeableImageView icon, TextView title) {
    this.rootView = rootView;
    this.addToPlaylistItem = addToPlaylistItem;
    this.addToQueueItem = addToQueueItem;
    this.deleteItem = deleteItem;
    this.playItem = playItem;
    this.playNextItem = playNextItem;
    this.renameItem = renameItem;
    this.container = container;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.description = description;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
  }
}
