/*
 * Keeps only songs whose artistId equals the id given at construction; any argument that is not a
 * Song fails the cast.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

public final class ArtistFilter implements Predicate {
    public final long artistId;

    @Override
    public final boolean test(Object obj) {
        long artistId = this.artistId;
        return ((Song) obj).artistId == artistId;
    }

    public ArtistFilter(long artistId) {
        this.artistId = artistId;
    }
}
