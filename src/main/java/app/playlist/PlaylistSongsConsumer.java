package app.playlist;

import io.reactivex.rxjava3.functions.Consumer;
import java.util.List;

/**
 * Kind 10 of app.di.CallbackAdapter, moved out of it so SongsFragment does not wait for the other
 * screens CallbackAdapter serves; the sorted reload passes animate = true.
 */
public final class PlaylistSongsConsumer implements Consumer<List> {
    private final SongsFragment songsFragment;
    private final boolean animate;

    public PlaylistSongsConsumer(SongsFragment songsFragment, boolean animate) {
        this.songsFragment = songsFragment;
        this.animate = animate;
    }

    @Override
    public void accept(List songs) {
                songsFragment.updateSongs(songs, animate);
    }
}
