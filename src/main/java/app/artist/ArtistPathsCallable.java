package app.artist;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import dev.android.player.framework.data.model.Song;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Default kind of album.ui.DataLoadTask, moved out of it so ArtistSearchFragment does not wait for the other screens it serves: the paths of the selected artists' songs.
 */
public final class ArtistPathsCallable implements Callable<Object> {
    public final Object target;

    public ArtistPathsCallable(ArtistSearchFragment target) {
        this.target = target;
    }

    @Override
    public Object call() {
                ArtistSearchFragment artistFragment = (ArtistSearchFragment) target;
                int flag = ArtistSearchFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(artistFragment, "this$0");
                Iterable<Song> songs = artistFragment.getSongs();
                // The list gets one path per song, in the order the songs iterate. No songs gives
                // an empty list, not null.
                ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));
                for (Song song : songs) {
                    paths.add(song.path);
                }
                return paths;
    }
}
