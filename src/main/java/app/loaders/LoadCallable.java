package app.loaders;

import app.genre.ui.GenreDetailFragment;
import app.library.DataManager;
import dev.android.player.framework.data.model.Genre;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 1 of album.ui.DataLoadTask, moved out of it so GenreDetailFragment does not wait for the
 * other screens DataLoadTask serves: the page's genre.
 */
public final class LoadCallable implements Callable<Genre> {
    public final GenreDetailFragment source;

    public LoadCallable(GenreDetailFragment source, int kind) {
        this.source = source;
    }

    @Override
    public Genre call() {
        GenreDetailFragment genreFragment = this.source;
        Intrinsics.checkNotNullParameter(genreFragment, "this$0");
        return DataManager.InstanceHolder.INSTANCE.getGenre(genreFragment.getGenreId());
    }
}
