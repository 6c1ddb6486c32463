/*
 * Loads every song of one fixed artist when called, blocking until the data manager's stream emits
 * its first list, and returns that list.
 */
package app.moreactions;

import app.library.DataManager;

import dev.android.player.framework.data.model.Artist;

import java.util.List;
import java.util.concurrent.Callable;

public final class ArtistSongsCallable implements Callable<Object> {
   public final Artist artist;

   @Override
   public final Object call() {
      return (List) DataManager.InstanceHolder.INSTANCE.getSongsByArtist(this.artist.id).blockingFirst();
   }

   public ArtistSongsCallable(Artist artist) {
      this.artist = artist;
   }
}
