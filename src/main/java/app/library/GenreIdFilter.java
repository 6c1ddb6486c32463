/*
 * Keeps genres whose id equals the stored genreId.
 */
package app.library;

import dev.android.player.framework.data.model.Genre;

import java.util.function.Predicate;

public final class GenreIdFilter implements Predicate {
    /**
     * Compared by value with ==, since both sides are primitive longs.
     */
    public final long genreId;

    public GenreIdFilter(long genreId) {
        super();
        this.genreId = genreId;
    }

    @Override
    public final boolean test(Object p) {
        long id = this.genreId;
        Genre it = (Genre) p;
        return it.id == id;
    }
}
