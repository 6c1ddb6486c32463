/*
 * Stream predicate that keeps songs whose albumId equals the fixed id given at construction,
 * compared as primitive longs.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

public final class AlbumIdPredicate implements Predicate<Song> {

    public final long albumId;
    public AlbumIdPredicate(long albumId) {
        this.albumId = albumId;
    }

    @Override
    public final boolean test(Song song) {
        return song.albumId == albumId;
    }
}
