/*
 * Runs one of four lookups by type: an album's songs, the songs of the artist shown by a detail
 * fragment, a playlist manager's selected songs, or whether the now-playing song passes bw0.l.
 * Both song-list lookups block until the data manager's stream emits its first list. The target
 * must be of the class its branch casts to.
 */
package app.moreactions;

import app.library.DataManager;

import app.nowplaying.NowPlayingFragment;

import artist.ui.ArtistDetailFragment;

import com.google.android.gms.internal.ads.bw0;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Song;

import java.util.List;
import java.util.concurrent.Callable;

import playlistmanager.PlaylistManagerFragment;

public final class MultiSourceCallable implements Callable<Object> {
   public final int type;
   public final Object target;

   public MultiSourceCallable(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object call() {
      // 0 reads an album, 1 an artist detail fragment, 2 a playlist manager, and any other value
      // the now-playing fragment.
      switch(this.type) {
      case 0: {
         Album album = (Album) this.target;
         return (List) DataManager.InstanceHolder.INSTANCE.getSongsByAlbum(album.id).blockingFirst();
      }
      case 1: {
         ArtistDetailFragment fragment = (ArtistDetailFragment) this.target;
         // Songs are fetched by the fragment's artist id and the call waits for the first emitted
         // list.
         return (List) DataManager.InstanceHolder.INSTANCE.getSongsByArtist(fragment.getArtistId()).blockingFirst();
      }
      case 2: {
         PlaylistManagerFragment fragment = (PlaylistManagerFragment) this.target;
         return fragment.collectSelectedSongs();
      }
      default: {
         NowPlayingFragment fragment = (NowPlayingFragment) this.target;
         Song song = fragment.song;
         // False when no song is current (Rx takes no null); otherwise bw0.l of its path.
         return song != null && bw0.l(song.path);
      }
      }
   }
}
