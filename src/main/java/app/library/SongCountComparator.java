/*
 * Orders songs by count, highest first, by subtracting the first count from the second.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.Comparator;

public final class SongCountComparator implements Comparator {
    public static final SongCountComparator INSTANCE = new SongCountComparator();

    @Override
    public final int compare(Object a, Object b) {
        Song first = (Song)a;
        Song second = (Song)b;
        // Counts 3 and 7 return 4, which places the song with 7 first.
        return second.count - first.count;
    }
}
