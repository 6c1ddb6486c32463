/*
 * Accepts a Song only when its path is absent from the given list, so filtering with it drops
 * songs at excluded paths.
 */
package musicplayer.mp3player.playmusic.business.delete;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

import java.util.List;

public final class ExcludePathPredicate implements Predicate {
   public ExcludePathPredicate(List list) {
      this.excludedPaths = list;
   }

   public final List excludedPaths;

   @Override
   public final boolean test(Object obj) {
      return !this.excludedPaths.contains(((Song)obj).path);
   }
}
