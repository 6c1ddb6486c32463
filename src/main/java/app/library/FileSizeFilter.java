/*
 * Tests whether a file, given as a path or a Song, exists and is larger than minSize.
 */
package app.library;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import java.io.File;

public final class FileSizeFilter implements KeyMatcher {
    public final long minSize;

    public FileSizeFilter(long minSize) {
        super();
        this.minSize = minSize;
    }

    @Override
    public boolean matches(Object key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String path;
        // A String is used directly as a path and a Song supplies its path; any other type throws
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

        return exceedsMinSize(path);
    }

    public final boolean exceedsMinSize(String path) {
        File file = new File(path);
        // length() counts bytes and the comparison is strict, so with minSize 1000 a 1000-byte
        // file fails, and a missing file fails too.
        return file.exists() && file.length() > this.minSize;
    }
}
