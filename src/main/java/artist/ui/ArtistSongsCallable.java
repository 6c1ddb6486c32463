package artist.ui;

import app.library.DataManager;

import dev.android.player.framework.data.model.Song;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Kind 1 of app.moreactions.MultiSourceCallable, moved out of it so ArtistDetailFragment does not
 * wait for the other screens MultiSourceCallable serves: the artist's songs, read now.
 */
public final class ArtistSongsCallable implements Callable<List<Song>> {
    public final Object target;

    public ArtistSongsCallable(ArtistDetailFragment target) {
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Song> call() {
         ArtistDetailFragment fragment = (ArtistDetailFragment) this.target;
         return (List<Song>) DataManager.InstanceHolder.INSTANCE.getSongsByArtist(fragment.getArtistId()).blockingFirst();
    }
}
