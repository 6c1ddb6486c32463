package app.tasks;

import app.library.DataManager;

import dev.android.player.framework.data.model.Artist;

import java.util.List;
import java.util.concurrent.Callable;

/** The songs of the artist the more sheet acts on (kinds 1 and 2 both load them). */
public final class ArtistPlaylistCallable implements Callable<Object> {
    public final Object target;
    public final int kind;

    public ArtistPlaylistCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        Artist artist = (Artist) this.target;
        return (List) DataManager.InstanceHolder.INSTANCE.getSongsByArtist(artist.id).blockingFirst();
    }
}
