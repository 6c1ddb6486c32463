package app.moreactions;

import app.directory.DirectoryFragment;
import app.directory.DirectoryMapper;
import app.directory.DirectoryPathProperty;

import app.library.DataManager;

import app.player.tasks.ExcludeUtils;

import common.UnitValue;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.Song;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;
import j$.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ui.PlaylistFragment;

import util.CollectionUtils;

/**
 * type 0 expects an Album, 1 a Genre, 2 a PlaylistFragment, anything else a DirectoryFragment; a
 * mismatched target fails with ClassCastException.
 */
public final class PathsCallable implements Callable<Object> {
   public final int type;
   public final Object target;

   public PathsCallable(Object target, int type) {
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
         Genre genre = (Genre) this.target;
         return (List) DataManager.Companion.instance.getSongsByGenre(genre.id).blockingGet();
      }
      case 2: {
         PlaylistFragment fragment = (PlaylistFragment) this.target;
         Iterable songs = fragment.getSongs();
         // Presized from songs, with 10 as the fallback capacity.
         ArrayList<String> paths = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(songs, 10));
         for (Song song : (Iterable<Song>) songs) {
            paths.add(song.path);
         }
         return paths;
      }
      default: {
         DirectoryFragment fragment = (DirectoryFragment) this.target;
         Stream stream = Collection$_EL.stream(fragment.getAdapter().getItems());
         List paths = (List) stream.map(new DirectoryMapper(DirectoryPathProperty.INSTANCE)).collect(Collectors.toList());
         // The directory branch works only by side effect here: paths are excluded and just
         // UnitValue is returned.
         ExcludeUtils.exclude(paths);
         return UnitValue.INSTANCE;
      }
      }
   }
}
