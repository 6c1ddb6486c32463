package album.ui;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Kind 4 of app.library.TaskCallback, moved out of it so AlbumDetailFragment does not wait for the
 * other screens TaskCallback serves: the album's songs, shown without the list animation.
 */
public final class AlbumSongsConsumer implements Consumer {
    public final Object target;

    public AlbumSongsConsumer(AlbumDetailFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
                AlbumDetailFragment albumDetailFragment = (AlbumDetailFragment) this.target;
                List list = (List) obj;
                int defaultFlags = AlbumDetailFragment.DEFAULT_FLAGS;
                albumDetailFragment.updateSongs(list, false);
    }
}
