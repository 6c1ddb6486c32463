/*
 * Maps an Album to its cover field unchanged, so a null cover comes back as null.
 */
package app.library;

import dev.android.player.framework.data.model.Album;

import java.util.function.Function;

public final class AlbumCoverFunction implements Function<Album, String> {

    public static final AlbumCoverFunction INSTANCE = new AlbumCoverFunction();

    @Override
    public String apply(Album album) {
        return album.cover;
    }
}
