/*
 * Holds the views of an artist's more-actions sheet: six action rows (play, play next, add to
 * queue, add to playlist, edit tags, delete) and a header of cover, title and description inside a
 * container.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import musicplayer.mp3player.playmusic.view.MoreActionItem;

/** Views of dialog_artist_more, in the order ArtistMoreDialog binds them. */
public final class ArtistMoreBinding {
  public final LinearLayout rootView;
  public final MoreActionItem addToPlaylistItem;
  public final MoreActionItem addToQueueItem;
  public final MoreActionItem deleteItem;
  public final MoreActionItem editTagsItem;
  public final MoreActionItem playItem;
  public final MoreActionItem playNextItem;
  public final LinearLayout container;
  public final ShapeableImageView cover;
  public final TextView description;
  public final TextView title;

  /**
   * Takes the eleven views by position, so callers must pass them in exactly this order; swapping
   * two of the same type, such as playItem and playNextItem, compiles but wires the wrong row.
   */
  public ArtistMoreBinding(LinearLayout rootView, MoreActionItem addToPlaylistItem, MoreActionItem addToQueueItem, MoreActionItem deleteItem, MoreActionItem editTagsItem, MoreActionItem playItem, MoreActionItem playNextItem, LinearLayout container, ShapeableImageView cover, TextView description, TextView title) {
    this.rootView = rootView;
    this.addToPlaylistItem = addToPlaylistItem;
    this.addToQueueItem = addToQueueItem;
    this.deleteItem = deleteItem;
    this.editTagsItem = editTagsItem;
    this.playItem = playItem;
    this.playNextItem = playNextItem;
    this.container = container;
    this.cover = cover;
    this.description = description;
    this.title = title;
  }
}
