package app.library;

import dev.android.player.framework.data.model.PlayList;

import java.util.List;
import java.util.concurrent.Callable;

/** Reads the playlists with their counts once (blocking: run it off the main thread). */
public final class PlaylistLoader implements Callable<List<PlayList>> {
    public static final PlaylistLoader ALL = new PlaylistLoader();

    @Override
    public List<PlayList> call() {
        return DataManager.InstanceHolder.INSTANCE.getPlaylists().blockingFirst();
    }
}
