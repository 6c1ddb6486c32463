package app.directory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import dev.android.player.framework.data.model.Song;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 2 of app.edit.TaskCallable, moved out of it so DirectoryFragment does not wait for the other screens it serves: the paths of the selected folders' songs.
 */
public final class DirectoryPathsCallable implements Callable<Object> {
    public final Object target;

    public DirectoryPathsCallable(DirectoryFragment target) {
        this.target = target;
    }

    @Override
    public Object call() {
                DirectoryFragment directoryFragment = (DirectoryFragment) target;
                int i3 = DirectoryFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(directoryFragment, "this$0");
                Iterable songs = directoryFragment.collectSongs();
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(songs, 10));
                Iterator iterator = songs.iterator();
                while (iterator.hasNext()) {
                    // One path per song, in the iteration order of collectSongs().
                    arrayList.add(((Song) iterator.next()).path);
                }
                return arrayList;
    }
}
