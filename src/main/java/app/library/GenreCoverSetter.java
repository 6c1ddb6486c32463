/*
 * Sets a Genre's cover from a caller-supplied map keyed by genre id.
 */
package app.library;

import dev.android.player.framework.data.model.Genre;

import java.util.function.Consumer;

import java.util.Map;

/**
 * 设置封面
 */
public final class GenreCoverSetter implements Consumer<Genre> {

    /**
     * The constructor keeps this reference, so later changes to the map show up in later calls.
     */
    public final Map<Long, String> coverMap;

    public GenreCoverSetter(Map<Long, String> coverMap) {
        this.coverMap = coverMap;
    }

    @Override
    public void accept(Genre genre) {
        // An id absent from the map overwrites cover with null.
        genre.cover = coverMap.get(genre.id);
    }
}
