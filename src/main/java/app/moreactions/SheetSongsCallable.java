package app.moreactions;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Genre;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The songs the folder and genre more sheets act on, for the sheet callers whose own callables
 * (FolderPlaylistCallable, FolderQueueCallable, GenrePlaylistCallable, GenreQueueCallable) are
 * absent: the same lookups as kinds 1 (a Directory, by its path) and 2 (a Genre, by its id) of
 * app.config.TaskCallable, which serves the other sheet callers. These callers pass other kind
 * numbers, so the captured value's type picks the branch.
 */
public final class SheetSongsCallable implements Callable<Object> {
    public final Object captured;
    public final int kind;

    public SheetSongsCallable(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (captured instanceof Directory) {
                Directory directory = (Directory) this.captured;
                Intrinsics.checkNotNullParameter(directory, "$it");
                return (List) app.library.DataManager.InstanceHolder.INSTANCE.searchSongs(directory.path).blockingFirst();
        }
                Genre genre = (Genre) this.captured;
                Intrinsics.checkNotNullParameter(genre, "$it");
                return (List) app.library.DataManager.InstanceHolder.INSTANCE.getSongsById(genre.id).blockingFirst();
    }
}
