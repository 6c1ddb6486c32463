/*
 * Maps an include/exclude item to its path, or a song to its id boxed as a Long, chosen by kind.
 */
package app.library;

import dev.android.player.framework.data.model.IncludeExcludeItem;
import dev.android.player.framework.data.model.Song;

import java.util.function.Function;

public final class IdOrPathMapper implements Function {
    public static final IdOrPathMapper INCLUDE_EXCLUDE_PATH = new IdOrPathMapper(0);
    public static final IdOrPathMapper SONG_ID = new IdOrPathMapper(1);
    public final int kind;

    public IdOrPathMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        // Kind 0 expects an IncludeExcludeItem; every other kind expects a Song, so the wrong type
        // throws ClassCastException.
        switch(this.kind) {
            case 0:
                return ((IncludeExcludeItem)item).getPath();
            default:
                return Long.valueOf(((Song)item).id);
        }
    }

}
