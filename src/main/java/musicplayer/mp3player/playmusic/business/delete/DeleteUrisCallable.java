package musicplayer.mp3player.playmusic.business.delete;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Kind 2 of app.tasks.DispatchCallable, moved out of it so the presenter does not wait for the
 * other screens it serves: the MediaStore uris of the songs to delete.
 */
public final class DeleteUrisCallable implements Callable {
    public final Object first;
    public final Object second;

    public DeleteUrisCallable(Object s, Object e, int k) {
        first = s;
        second = e;
    }

    @Override
    public final Object call() throws Exception {
                DeleteSongPresenterCompat presenter = (DeleteSongPresenterCompat) first;
                List aggregate = (List) second;
                return presenter.toUris(aggregate);
    }
}
