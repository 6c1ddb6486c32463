/*
 * Stateless filter that accepts a genre only when its cover is neither null nor empty; INSTANCE is
 * the shared instance.
 */
package app.library;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Genre;

import java.util.function.Predicate;

public final class GenreWithCover implements Predicate {
    public static final GenreWithCover INSTANCE = new GenreWithCover();

    @Override
    public final boolean test(Object obj) {
        return !TextUtils.isEmpty(((Genre) obj).cover);
    }
}
