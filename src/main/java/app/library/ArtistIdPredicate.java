/*
 * Predicate that keeps artists whose id equals the fixed artistId given to the constructor,
 * compared as primitive longs.
 */
package app.library;

import dev.android.player.framework.data.model.Artist;

import java.util.function.Predicate;

public final class ArtistIdPredicate implements Predicate<Artist> {
    public final long artistId;
    public ArtistIdPredicate(long artistId) {
        this.artistId = artistId;
    }
    @Override
    public final boolean test(Artist artist) {
        return artist.id == artistId;
    }
}
