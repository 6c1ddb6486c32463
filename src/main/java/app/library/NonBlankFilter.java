/*
 * Stream filter chosen by mode. Mode 0 keeps songs that have a genre, and any other mode keeps
 * song groups holding at least one song.
 */
package app.library;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

import java.util.List;
import java.util.Map;

/**
 * 流判断非空的过滤器
 */
public final class NonBlankFilter implements Predicate {

    public static final NonBlankFilter GROUP_NOT_EMPTY = new NonBlankFilter(1);
    public static final NonBlankFilter GENRE_NOT_EMPTY = new NonBlankFilter(0);

    public final int mode;

    public NonBlankFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean test(Object arg) {
        switch (mode) {
            case 0:
                // TextUtils.isEmpty is true for both null and zero-length text, so both kinds of
                // genre are dropped.
                return !TextUtils.isEmpty(((Song) arg).genre);
            default:
                final Map.Entry<Long, List<Song>> entry = ((Map.Entry<Long, List<Song>>) arg);
                // The null check runs first, so a null list is rejected before isEmpty is called
                // on it.
                return entry.getValue() != null && !entry.getValue().isEmpty();
        }
    }
}
