/*
 * Stateless filter that accepts an album only when its cover is neither null nor empty, since
 * TextUtils.isEmpty treats both as empty; INSTANCE is the shared instance.
 */
package app.library;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Album;

import java.util.function.Predicate;

public final class AlbumWithCover implements Predicate {
    public static final AlbumWithCover INSTANCE = new AlbumWithCover();

    @Override
    public final boolean test(Object obj) {
        return !TextUtils.isEmpty(((Album) obj).cover);
    }
}
