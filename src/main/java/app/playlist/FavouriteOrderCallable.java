package app.playlist;

import com.google.android.gms.internal.ads.bw0;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 3 (the default) of app.moreactions.DatabaseCallable, moved out of it so
 * PlaylistDetailFragment does not wait for the other screens DatabaseCallable serves.
 */
public final class FavouriteOrderCallable implements Callable<Object> {
   private final PlaylistDetailFragment fragment;

   public FavouriteOrderCallable(PlaylistDetailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object call() {
      PlaylistDetailFragment fragment = this.fragment;
      // Only the favourite playlist hands its adapter's current songs to bw0.s; any other
      // playlist returns Unit with no write.
      if (fragment.getPlaylistId() == PlayList.SPECIAL_ID_FAVORITE) {
         PlayList playList = fragment.getPlaylist();
         Intrinsics.checkNotNull(playList);
         List<Song> songs = fragment.getSongViewModel().data;
         bw0.s(playList, songs);
      }
      return Unit.INSTANCE;
   }
}
