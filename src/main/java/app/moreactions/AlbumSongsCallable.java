/*
 * Produces a song list for a background job when called. Type 0 loads an album's songs by id and
 * blocks for the first list the data manager emits. Any other type returns the selected songs of a
 * playlist manager fragment. The target's class must match the type, or the cast throws.
 */
package app.moreactions;

import app.library.DataManager;

import dev.android.player.framework.data.model.Album;

import java.util.List;
import java.util.concurrent.Callable;

import playlistmanager.PlaylistManagerFragment;

public final class AlbumSongsCallable implements Callable<Object> {
   public final int type;
   public final Object target;

   public AlbumSongsCallable(Object target, int type) {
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
      default: {
         PlaylistManagerFragment fragment = (PlaylistManagerFragment) this.target;
         return fragment.collectSelectedSongs();
      }
      }
   }
}
