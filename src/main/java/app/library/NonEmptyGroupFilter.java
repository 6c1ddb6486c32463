/*
 * Passes a song group only if its list exists and holds at least one song. The single stateless
 * INSTANCE can be reused anywhere.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

import java.util.List;
import java.util.Map;

/**
 * 非空的分组
 */
public final class NonEmptyGroupFilter implements Predicate<Map.Entry<Long, List<Song>>> {

    public static final NonEmptyGroupFilter INSTANCE = new NonEmptyGroupFilter();

    @Override
    public boolean test(Map.Entry<Long, List<Song>> gmGroup) {
        // The null check comes first, so a null list never reaches isEmpty.
        return gmGroup.getValue() != null && !gmGroup.getValue().isEmpty();
    }

}
