package app.edit;

import app.library.DataManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

/**
 * Kind 1 of app.backup.BackupInfoLoader, moved out of it so EditArtistFragment does not wait for
 * the other screens BackupInfoLoader serves: the artist to edit, from the app's database.
 */
public final class ArtistLoadCallable implements Callable<Object> {
   public final Object owner;

   public ArtistLoadCallable(Object owner) {
      this.owner = owner;
   }

   @Override
   public final Object call() {
      int marker;
      Object result;
         EditArtistFragment artistFragment = (EditArtistFragment)this.owner;
         marker = EditArtistFragment.DEFAULT_POSITION;
         Intrinsics.checkNotNullParameter(artistFragment, "this$0");
         // artistId holds a Number whose long value selects the artist.
         result = DataManager.InstanceHolder.INSTANCE.getArtist(((Number)artistFragment.artistId.getValue()).longValue());
      return result;
   }
}
