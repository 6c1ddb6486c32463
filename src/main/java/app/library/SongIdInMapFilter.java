/*
 * Keeps songs whose id is a key in the stored map.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

import java.util.Map;

public final class SongIdInMapFilter implements Predicate {
    public final Map ids;

    public SongIdInMapFilter(Map ids) {
        this.ids = ids;
    }

    @Override
    public final boolean test(Object p) {
        // The long id is boxed to a Long for the lookup, so the map needs Long keys to match.
        return this.ids.containsKey(((Song)p).id);
    }

}
