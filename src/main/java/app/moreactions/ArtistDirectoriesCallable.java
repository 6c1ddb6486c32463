/*
 * Returns a song list when called. Type 0 blocks for the first emission of an artist's songs. Any
 * other type searches songs by the folder fragment's directory path. The target object must match
 * the cast in its branch.
 */
package app.moreactions;

import app.library.DataManager;

import app.ui.folder.FolderSongsFragment;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Directory;

import java.util.List;
import java.util.concurrent.Callable;

public final class ArtistDirectoriesCallable implements Callable<Object> {
   public final int type;
   public final Object target;

   public ArtistDirectoriesCallable(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object call() {
      switch(this.type) {
      case 0: {
         Artist artist = (Artist) this.target;
         return (List) DataManager.InstanceHolder.INSTANCE.getSongsByArtist(artist.id).blockingFirst();
      }
      default: {
         FolderSongsFragment fragment = (FolderSongsFragment) this.target;
         DataManager dataManager = DataManager.InstanceHolder.INSTANCE;
         Directory directory = fragment.getDirectory();
         // When the fragment has no directory, searchSongs receives null as its argument instead
         // of a path.
         return (List) dataManager.searchSongs(directory != null ? directory.path : null).blockingFirst();
      }
      }
   }
}
