/*
 * Keeps a map entry of songs only when its list is non-null and non-empty. The shared INSTANCE
 * holds no state, so one object serves every stream.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

import java.util.List;
import java.util.Map;

public final class NonEmptyEntryFilter implements Predicate<Map.Entry<Long, List<Song>>> {

    public static final NonEmptyEntryFilter INSTANCE = new NonEmptyEntryFilter();

    @Override
    public boolean test(Map.Entry<Long, List<Song>> outerLMGroup) {
        // A null list is checked before isEmpty, so it is rejected without an exception.
        return outerLMGroup.getValue() != null && !outerLMGroup.getValue().isEmpty();
    }
}
