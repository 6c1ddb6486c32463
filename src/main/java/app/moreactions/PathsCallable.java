/*
 * Runs a background job chosen by type: loading the songs of an album or of a genre, turning a
 * playlist fragment's songs into their file paths, or excluding a directory fragment's selected
 * folders. The list jobs return their lists to the caller. The directory job writes through
 * ExcludeUtils and returns Unit.
 */
package app.moreactions;

import app.directory.DirectoryFragment;
import app.directory.DirectoryMapper;
import app.directory.DirectoryPathProperty;

import app.library.DataManager;

import app.player.tasks.ExcludeUtils;

import kotlin.Unit;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.Song;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ui.PlaylistFragment;

import kotlin.collections.CollectionsKt;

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
         return (List) DataManager.InstanceHolder.INSTANCE.getSongsByAlbum(album.id).blockingFirst();
      }
      case 1: {
         Genre genre = (Genre) this.target;
         // Follows the same blocking pattern as the album branch, keyed by genre id.
         return (List) DataManager.InstanceHolder.INSTANCE.getSongsByGenre(genre.id).blockingFirst();
      }
      case 2: {
         PlaylistFragment fragment = (PlaylistFragment) this.target;
         Iterable songs = fragment.getSongs();
         // collectionSizeOrDefault presizes the list to the song count when songs is a Collection,
         // and to 10 otherwise; for example, 25 songs give capacity 25.
         ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));
         for (Song song : (Iterable<Song>) songs) {
            // Paths keep the playlist's song order, and a song listed twice yields its path twice.
            paths.add(song.path);
         }
         return paths;
      }
      default: {
         DirectoryFragment fragment = (DirectoryFragment) this.target;
         Stream stream = fragment.getAdapter().getSelectedItems().stream();
         // Each selected item is mapped through a DirectoryMapper built on DirectoryPathProperty,
         // and the collected list is what insertExcludes receives.
         List paths = (List) stream.map(new DirectoryMapper(DirectoryPathProperty.INSTANCE)).collect(Collectors.toList());
         // The directory branch works only by side effect here: paths are excluded and just
         // Unit is returned.
         ExcludeUtils.insertExcludes(paths);
         return Unit.INSTANCE;
      }
      }
   }
}
