package app.moreactions;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Kind 3 of app.events.ScanFunction, moved out of it so FolderMoreDialog does not wait for the
 * other screens ScanFunction serves: after the folder's delete request, the delete results.
 */
public final class FolderDeleteResults implements Function<Object, ObservableSource<?>> {
    public static final FolderDeleteResults INSTANCE = new FolderDeleteResults();

    @Override
    public ObservableSource<?> apply(Object o) {
                // The request carries no data back. Each call returns
                // DeleteSongPresenterCompat.observeDeletedSongs().
                return DeleteSongPresenterCompat.observeDeletedSongs().toObservable();
    }
}
