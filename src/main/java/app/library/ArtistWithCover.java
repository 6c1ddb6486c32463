/*
 * Stateless filter that accepts an artist only when its cover is neither null nor empty; INSTANCE
 * is the shared instance.
 */
package app.library;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Artist;

import java.util.function.Predicate;

public final class ArtistWithCover implements Predicate {
    public static final ArtistWithCover INSTANCE = new ArtistWithCover();

    @Override
    public final boolean test(Object obj) {
        return !TextUtils.isEmpty(((Artist) obj).cover);
    }
}
