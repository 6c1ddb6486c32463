/*
 * Loads data by type when called. Type 0 blocks for the first song list of an artist. Any other
 * type looks up the genre whose id the edit-genre fragment currently holds. The target must be of
 * the class its branch casts to.
 */
package app.moreactions;

import app.edit.EditGenreFragment;

import app.library.DataManager;

import dev.android.player.framework.data.model.Artist;

import java.util.List;
import java.util.concurrent.Callable;

public final class ArtistAlbumsCallable implements Callable<Object> {
   public final int type;
   public final Object target;

   public ArtistAlbumsCallable(Object target, int type) {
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
         EditGenreFragment fragment = (EditGenreFragment) this.target;
         // The genreId value is read as a Number and widened to long, so a null value throws
         // before the lookup runs.
         return DataManager.InstanceHolder.INSTANCE.getGenre(((Number) fragment.genreId.getValue()).longValue());
      }
      }
   }
}
