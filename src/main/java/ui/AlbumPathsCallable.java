package ui;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import dev.android.player.framework.data.model.Song;
import kotlin.collections.CollectionsKt;

/**
 * Kind 2 of app.moreactions.PathsCallable, moved out of it so the albums multi-select page (PlaylistFragment) does not wait for the
 * other screens it serves: the paths of the selected albums' songs.
 */
public final class AlbumPathsCallable implements Callable<Object> {
    public final Object target;

    public AlbumPathsCallable(PlaylistFragment target) {
        this.target = target;
    }

    @Override
    public Object call() {
         PlaylistFragment fragment = (PlaylistFragment) target;
         Iterable songs = fragment.getSongs();
         // Presized from songs, with 10 as the fallback capacity.
         ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));
         for (Song song : (Iterable<Song>) songs) {
            paths.add(song.path);
         }
         return paths;
    }
}
