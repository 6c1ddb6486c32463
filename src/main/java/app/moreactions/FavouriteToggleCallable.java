/*
 * Runs a background job chosen by type: loading an album's songs, looking up the artist of a
 * detail fragment by id, collecting a playlist manager's selected songs, or toggling the
 * now-playing song's favourite state. The toggle reads the prior state with bw0.l and logs an
 * analytics event. It then calls bw0.n or bw0.f on the song path and notifies the fragment only
 * when that call returns true.
 */
package app.moreactions;

import app.library.DataManager;

import app.nowplaying.NowPlayingFragment;

import app.util2.AppLogger;

import artist.ui.ArtistDetailFragment;

import com.google.android.gms.internal.ads.bw0;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Song;

import java.util.List;
import java.util.concurrent.Callable;

import playlistmanager.PlaylistManagerFragment;

public final class FavouriteToggleCallable implements Callable<Object> {
   public final int type;
   public final Object target;

   public FavouriteToggleCallable(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object call() {
      switch(this.type) {
      case 0: {
         Album album = (Album) this.target;
         return (List) DataManager.InstanceHolder.INSTANCE.getSongsByAlbum(album.id).blockingFirst();
      }
      case 1: {
         ArtistDetailFragment fragment = (ArtistDetailFragment) this.target;
         // The artist is fetched with a direct getArtist call, not through a blocking stream like
         // the song lists.
         return DataManager.InstanceHolder.INSTANCE.getArtist(fragment.getArtistId());
      }
      case 2: {
         PlaylistManagerFragment fragment = (PlaylistManagerFragment) this.target;
         return fragment.collectSelectedSongs();
      }
      default: {
         NowPlayingFragment fragment = (NowPlayingFragment) this.target;
         Song song = fragment.song;
         String path = null;
         Object result = false;
         if (song != null) {
            // The prior state picks the path: true leads to bw0.n with a FavouriteCancel event,
            // and false leads to bw0.f with a Favourite event.
            boolean favourite = bw0.l(song.path);
            if (favourite) {
               AppLogger.logEvent("FullScreen_Song", "FavouriteCancel");
               // fragment.song is read again instead of reusing song, so path comes from the field
               // as it is now and stays null if the field was cleared.
               Song current = fragment.song;
               if (current != null) {
                  path = current.path;
               }
               // The others are told only when bw0.n returns true.
               if (bw0.n(path)) {
                  fragment.notifyFavouriteChanged();
               }
            } else {
               AppLogger.logEvent("FullScreen_Song", "Favourite");
               Song current = fragment.song;
               if (current != null) {
                  path = current.path;
               }
               if (bw0.f(path)) {
                  fragment.notifyFavouriteChanged();
               }
            }
            // The new favourite state after toggling.
            result = !favourite;
         }
         // False when no song is current; otherwise the negated prior state, even when bw0.n or
         // bw0.f returned false.
         return result;
      }
      }
   }
}
