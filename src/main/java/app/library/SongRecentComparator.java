/*
 * Sorts songs by their recent value, largest first, using Long.compare with swapped arguments so
 * no subtraction can overflow.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.Comparator;

public final class SongRecentComparator implements Comparator {
    public static final SongRecentComparator INSTANCE = new SongRecentComparator();

    @Override
    public final int compare(Object a, Object b) {
        Song first = (Song)a;
        Song second = (Song)b;
        return Long.compare(second.recent, first.recent);
    }
}
