/*
 * Checks that a file, given as a path or a Song, has a name that does not start with a dot.
 */
package app.library;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import java.io.File;

public final class NonHiddenNameFilter implements KeyMatcher {

    public NonHiddenNameFilter() {
        super();
    }

    @Override
    public boolean matches(Object key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String path;
        // A String key is taken as a path and a Song gives its path; any other type throws
        // IllegalArgumentException.
        if (key instanceof String) {
            path = (String)key;
        } else {
            if (!(key instanceof Song)) {
                throw new IllegalArgumentException(new StringBuilder("Not Support The Type ")
                        .append(key.getClass()).toString());
            }
            path = ((Song)key).path;
            Intrinsics.checkNotNullExpressionValue(path, "key.path");
        }
        return isNotHidden(path);
    }

    public final boolean isNotHidden(String path) {
        String name = (new File(path)).getName();
        Intrinsics.checkNotNullExpressionValue(name, "name");
        // Only the last path segment is tested, so /a/.hidden/song.mp3 passes while /a/.song.mp3
        // fails.
        return !StringsKt.startsWith(name, ".", false);
    }
}
