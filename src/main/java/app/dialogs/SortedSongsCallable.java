package app.dialogs;

import app.playlist.SongsFragment;
import dev.android.player.framework.data.model.Song;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The songs a page re-sorts after a new sort choice: kind 2, a playlist page's current songs. */
public final class SortedSongsCallable implements Callable<List<Song>> {
    private final SongsFragment fragment;

    public SortedSongsCallable(SongsFragment fragment, int kind) {
        if (kind != 2) {
            throw new IllegalArgumentException("kind " + kind);
        }
        this.fragment = fragment;
    }

    @Override
    public List<Song> call() {
        return new ArrayList<>(fragment.getSongsAdapter().getItems());
    }
}
