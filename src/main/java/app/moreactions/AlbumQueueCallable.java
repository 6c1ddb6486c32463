package app.moreactions;

import app.library.DataManager;

import dev.android.player.framework.data.model.Album;

import java.util.List;
import java.util.concurrent.Callable;

/** The songs of the album the more sheet acts on (type 0, the only one). */
public final class AlbumQueueCallable implements Callable<Object> {
   public final int type;
   public final Object target;

   public AlbumQueueCallable(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object call() {
      Album album = (Album) this.target;
      return (List) DataManager.InstanceHolder.INSTANCE.getSongsByAlbum(album.id).blockingFirst();
   }
}
