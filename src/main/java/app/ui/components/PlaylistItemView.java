/*
 * Draws one playlist row with a title, a song-count description, a cover, an icon and a "more"
 * button. The constructor inflates item_playlist_view, adds it as the only child, checks that each
 * required child view exists, and wires both the "more" button and the whole row to click
 * listeners. setData stores the playlist and fills the views case by case: a built-in playlist
 * gets fixed text and an icon over a faded accent cover, and any other playlist gets its own name
 * and a loaded cover.
 */
package app.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.wm0;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.framework.data.model.PlayList;

import app.image.ImageLoader;
import app.ui.listeners.ClickListener;

import musicplayer.mp3player.playmusic.R;

import viewbinding.PlaylistItemBinding;

import viewutil.ViewFinder;

public final
class PlaylistItemView
    extends RelativeLayout {

  public static final int NO_ID = 0;
  public static final int DEFAULT_INDEX = 0;

  public PlayList playlist;

  public final PlaylistItemBinding binding;

  public PlaylistItemView (Context context) {
    this (context, null, 0);
  }

  public PlaylistItemView (Context context, AttributeSet attrs, int defStyleAttr) {
    super (context, null);
    // Inflated with attachToRoot false and then added, so the inflated RelativeLayout becomes a
    // child of this view.
    View think = LayoutInflater.from (getContext ()).inflate (R.layout.item_playlist_view, this, false);
    addView (think);
    // missingId moves ahead of each lookup, so the exception names the first missing child,
    // checked in the order cover, cover_container, description, icon, more, title.
    int missingId = R.id.cover;
    ShapeableImageView cover = (ShapeableImageView) ViewFinder.findById (think, R.id.cover);
    if (cover != null) {
      missingId = R.id.cover_container;
      FrameLayout coverContainer = (FrameLayout) ViewFinder.findById (think, R.id.cover_container);
      if (coverContainer != null) {
        missingId = R.id.description;
        TextView description = (TextView) ViewFinder.findById (think, R.id.description);
        if (description != null) {
          missingId = musicplayer.mp3player.playmusic.R.id.icon;
          ImageView icon = (ImageView) ViewFinder.findById (think, musicplayer.mp3player.playmusic.R.id.icon);
          if (icon != null) {
            missingId = R.id.more;
            ImageView more = (ImageView) ViewFinder.findById (think, R.id.more);
            if (more != null) {
              missingId = musicplayer.mp3player.playmusic.R.id.title;
              TextView title = (TextView) ViewFinder.findById (think, musicplayer.mp3player.playmusic.R.id.title);
              if (title != null) {
                binding = new PlaylistItemBinding ((RelativeLayout) think, cover, coverContainer, description, icon, more, title);
                binding.more.setOnClickListener (new PlaylistMoreClick (this));
                setOnClickListener (new ClickListener (this, 5));
                return;
              }
            }
          }
        }
      }
    }
    String resourceName = think.getResources ().getResourceName (missingId);
    throw new NullPointerException ("Missing required view with ID: ".concat (resourceName));
  }


  public final
  void setData (PlayList data) {
    try {

      // playlist is stored before anything else; with null data it becomes null, then reading
      // data.id throws and the exception is only printed.
      playlist = data;
      long id = data.id;
      // The create-new row hides description and more and skips the block below that shows them,
      // so it never gets a song count.
      if (id == PlayList.SPECIAL_ID_CREATE_NEW) {
        View description = binding.description;
        description.setVisibility (View.GONE);
        View more = binding.more;
        more.setVisibility (View.GONE);
        binding.title.setText (getContext ().getString (R.string.create_new_playlist));
        binding.icon.setImageResource (R.drawable.ic_playlist_create);
        // Built-in rows show colorAccent as the cover at 0.2 alpha under an icon; the plain branch
        // sets alpha back to 1.0 and hides the icon because a previous setData call may have left
        // them changed.
        binding.cover.setImageResource (R.color.colorAccent);
        binding.cover.setAlpha (0.2f);
      }
      else {
        if (id == PlayList.SPECIAL_ID_RECENTLY_PLAYED) {
          View icon = binding.icon;
          icon.setVisibility(View.VISIBLE);
          binding.title.setText (getContext ().getString (R.string.playlist_recently_played));
          binding.icon.setImageResource (R.drawable.ic_playlist_recently);
          binding.cover.setImageResource (R.color.colorAccent);
          binding.cover.setAlpha (0.2f);
        }
        else
        if (id == PlayList.SPECIAL_ID_LAST_ADDED) {
          View icon = binding.icon;
          icon.setVisibility(View.VISIBLE);
          binding.title.setText (getContext ().getString (R.string.playlist_last_added));
          binding.icon.setImageResource (R.drawable.ic_playlist_added);
          binding.cover.setImageResource (R.color.colorAccent);
          binding.cover.setAlpha (0.2f);
        }
        else
        if (id == PlayList.SPECIAL_ID_TOP_TRACKS) {
          View icon = binding.icon;
          icon.setVisibility(View.VISIBLE);
          binding.title.setText (getContext ().getString (R.string.playlist_most_played));
          binding.icon.setImageResource (R.drawable.ic_playlist_top);
          binding.cover.setImageResource (R.color.colorAccent);
          binding.cover.setAlpha (0.2f);
        }
        else
        if (id == PlayList.SPECIAL_ID_FAVORITE) {
          View icon = binding.icon;
          icon.setVisibility (View.VISIBLE);
          binding.title.setText (getContext ().getString (R.string.my_favourite));
          binding.icon.setImageResource (R.drawable.ic_playlist_favorite);
          binding.cover.setImageResource (R.color.colorAccent);
          binding.cover.setAlpha (0.2f);
        }
        else {
          binding.title.setText (data.name);
          View icon = binding.icon;
          icon.setVisibility (View.GONE);
          binding.cover.setAlpha (1.0f);
          ImageView imageView = binding.cover;
          ImageLoader.load (imageView, data.cover, 2);
        }
        // Every row except create-new reaches this point, so description and more are shown again
        // even if an earlier create-new call on the same view hid them.
        View description = binding.description;
        description.setVisibility (View.VISIBLE);
        View more = binding.more;
        more.setVisibility (View.VISIBLE);
        binding.description.setText (wm0.j (
            getContext (), R.plurals.songs, data.songCount));
      }
    } catch (Exception e) {
      e.printStackTrace ();
    }
  }
}
