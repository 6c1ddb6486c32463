package album.ui;

import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 2 of app.permission.FragmentCallbackHandler, moved out of it so AlbumDetailFragment does not
 * wait for the other screens FragmentCallbackHandler serves: the album's songs after a sort
 * change, shown with the list animation.
 */
public final class AlbumSortedSongsConsumer implements Consumer {
    public final Object target;

    public AlbumSortedSongsConsumer(AlbumDetailFragment target) {
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object object) {
						AlbumDetailFragment fragment = (AlbumDetailFragment) target;
						java.util.List<?> songs = (java.util.List<?>) object;
						fragment.updateSongs((java.util.List<Song>) songs, true);
    }
}
