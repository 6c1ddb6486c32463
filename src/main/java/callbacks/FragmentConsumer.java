/*
 * An RxJava consumer that hands a loaded song list to the PlaylistDetailFragment held as its
 * target. The target is stored as Object and cast on each call, so it must be that fragment type.
 */
package callbacks;

import app.playlist.PlaylistDetailFragment;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.List;

/**
 * Receives a page's loaded songs. Kind 10, the only one called: a PlaylistDetailFragment's songs.
 */
public final class FragmentConsumer implements Consumer<List<Song>> {
    public final Object target;
    public final int kind;

    public FragmentConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(List<Song> songs) {
        // Any kind other than 10 throws before the cast; for example, kind 3 fails with the
        // message "kind 3".
        if (kind != 10) {
            throw new IllegalArgumentException("kind " + kind);
        }
        ((PlaylistDetailFragment) target).updateSongs(songs);
    }
}
