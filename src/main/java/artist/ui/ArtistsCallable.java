/*
 * Returns the artist list from the DataManager singleton; one shared instance is kept in a static
 * field.
 */
package artist.ui;

import java.util.List;
import java.util.concurrent.Callable;

import dev.android.player.framework.data.model.Artist;

import app.library.DataManager;

public final class ArtistsCallable implements Callable<List<Artist>> {
    public static final ArtistsCallable instance = new ArtistsCallable();

    @Override
    public final List<Artist> call() {
        // Reading this field makes sure ArtistsFragment is initialized first.
        int flags = ArtistsFragment.DEFAULT_FLAGS;
        // INSTANCE is used directly, so a null singleton throws NullPointerException here.
        return DataManager.InstanceHolder.INSTANCE.getArtistsList();
    }
}
