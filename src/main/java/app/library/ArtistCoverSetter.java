/*
 * Sets an Artist's cover from a caller-supplied map keyed by artist id.
 */
package app.library;

import dev.android.player.framework.data.model.Artist;

import java.util.function.Consumer;

import java.util.Map;

/**
 * 设置封面
 */
public final class ArtistCoverSetter implements Consumer<Artist> {

    /**
     * The constructor keeps this reference, so later changes to the map show up in later calls.
     */
    public final Map<Long, String> coverMap;

    public ArtistCoverSetter(Map<Long, String> coverMap) {
        this.coverMap = coverMap;
    }

    @Override
    public void accept(Artist artist) {
        // An id absent from the map overwrites cover with null.
        artist.cover = coverMap.get(artist.id);
    }
}
