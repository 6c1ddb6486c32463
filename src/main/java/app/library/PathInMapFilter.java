/*
 * Keeps songs whose path is a key of the stored map; the map's values are never read.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

import java.util.Map;

public final class PathInMapFilter implements Predicate {
    public final Map keys;

    public PathInMapFilter(Map keys) {
        this.keys = keys;
    }

    @Override
    public final boolean test(Object p) {
        String path = ((Song)p).path;
        // The map is stored as given, so later changes to it change the results.
        return this.keys.containsKey(path);
    }

}
