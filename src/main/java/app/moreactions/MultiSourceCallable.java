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

/**
 * type 0 expects an Album, 1 an ArtistDetailFragment, 2 a PlaylistManagerFragment, anything else a
 * NowPlayingFragment; a mismatched target fails with ClassCastException.
 */
public final class MultiSourceCallable implements Callable<Object> {
   public final int type;
   public final Object target;

   public MultiSourceCallable(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object call() {
      switch(this.type) {
      case 0: {
         Album album = (Album) this.target;
         return (List) DataManager.Companion.instance.getSongsByAlbum(album.id).blockingGet();
      }
      case 1: {
         ArtistDetailFragment fragment = (ArtistDetailFragment) this.target;
         return (List) DataManager.Companion.instance.getSongsByArtist(fragment.getArtistId()).blockingGet();
      }
      case 2: {
         PlaylistManagerFragment fragment = (PlaylistManagerFragment) this.target;
         return fragment.loadPlaylists();
      }
      default: {
         NowPlayingFragment fragment = (NowPlayingFragment) this.target;
         Song song = fragment.currentSong;
         // Null when no song is current; otherwise bw0.l of its path, boxed.
         return song != null ? Boolean.valueOf(bw0.l(song.path)) : null;
      }
      }
   }
}
