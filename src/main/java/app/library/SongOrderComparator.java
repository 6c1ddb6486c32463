/*
 * Sorts songs by order, descending, by subtracting the first order from the second.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.Comparator;

public final class SongOrderComparator implements Comparator {
    public static final SongOrderComparator INSTANCE = new SongOrderComparator();

    @Override
    public final int compare(Object a, Object b) {
        Song aa = (Song) a;
        Song bb = (Song) b;
        // Orders 2 and 5 give 3, so the song with order 5 comes first.
        return bb.order - aa.order;
    }
}
