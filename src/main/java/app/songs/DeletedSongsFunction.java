package app.songs;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.Unit;
import musicplayer.mp3player.playmusic.business.delete.DeleteResult;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Kind 12 of app.events.SingletonCallback, moved out of it so SongSelectionDialog does not wait for
 * the other screens SingletonCallback serves: after the delete request, the delete's result.
 */
public final class DeletedSongsFunction implements Function<Object, Observable<DeleteResult>> {
    public static final DeletedSongsFunction INSTANCE = new DeletedSongsFunction();

    @Override
    public Observable<DeleteResult> apply(Object o) {
        Unit unit = (Unit) o;
                int songIndex = SongSelectionDialog.DEFAULT_INDEX;
                return Observable.fromPublisher(DeleteSongPresenterCompat.observeDeletedSongs());
    }
}
