/*
 * Stateless predicate that passes an album only if its cover string is non-null and has at least
 * one character; INSTANCE is the one shared object.
 */
package app.library;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Album;

import java.util.function.Predicate;

public final class AlbumWithCoverCheck implements Predicate {
    public static final AlbumWithCoverCheck INSTANCE = new AlbumWithCoverCheck();

    @Override
    public final boolean test(Object obj) {
        return !TextUtils.isEmpty(((Album) obj).cover);
    }
}
