/*
 * Serves as an RxJava error handler and a playlist lookup, both working on the stored DataManager.
 */
package app.library;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import app.util2.Logger2;

import java.util.Collections;
import java.util.Objects;

public final class SongLoaderCallback implements Function, Consumer {
    public final DataManager loader;

    public SongLoaderCallback(DataManager loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Object error) {
        DataManager loader = this.loader;
        Throwable throwable = (Throwable) error;
        Objects.requireNonNull(loader);
        throwable.printStackTrace();
        Logger2 logger = Logger2.INSTANCE;
        loader.directoryCacheRelay.accept(Collections.emptyList());
    }

    @Override
    public Object apply(Object id) {
        DataManager loader = this.loader;
        Long playlistId = (Long) id;
        Objects.requireNonNull(loader);

        Object result;
        // An id of -1 gives Observable.empty(), which completes with no items instead of querying
        // the loader.
        if (playlistId.longValue() == -1L) {
            result = Observable.empty();
        } else {
            result = loader.getPlaylistSongs(playlistId.longValue());
        }

        return result;
    }
}
