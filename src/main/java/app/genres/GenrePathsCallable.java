package app.genres;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import dev.android.player.framework.data.model.Song;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 1 of app.moreactions.MediaQueryCallable, moved out of it so GenresFragment does not wait for the other screens it serves: the paths of the selected genres' songs.
 */
public final class GenrePathsCallable implements Callable<Object> {
    public final Object target;

    public GenrePathsCallable(GenresFragment target) {
        this.target = target;
    }

    @Override
    public Object call() {
				GenresFragment genresFragment = (GenresFragment) target;
				int defaultIndex = GenresFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(genresFragment, "this$0");
				Iterable iterable = genresFragment.getSelectedSongs();
				int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
				// The size only presizes the list. The result holds one path per selected song, in
				// iteration order.
				ArrayList list = new ArrayList(size);
				for (Song song : (Iterable<Song>) iterable) {
					list.add(song.path);
				}
				return list;
    }
}
