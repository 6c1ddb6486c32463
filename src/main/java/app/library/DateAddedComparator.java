/*
 * Sorts songs newest dateAdded first, breaking ties by title.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.Comparator;

public final class DateAddedComparator implements Comparator {
    public static final DateAddedComparator INSTANCE = new DateAddedComparator();

    @Override
    public final int compare(Object a, Object b) {
        Song first = (Song)a;
        Song second = (Song)b;
        // order is the sign of first minus second and is inverted below, so a dateAdded of 200
        // sorts before 100.
        int order = ((first.dateAdded > second.dateAdded) ? 1 : ((first.dateAdded == second.dateAdded) ? 0 : -1));
        int result;
        if (order > 0) {
            result = -1;
        } else if (order == 0) {
            // Equal dates fall back to String.compareTo, which is case-sensitive.
            result = first.title.compareTo(second.title);
        } else {
            result = 1;
        }

        return result;
    }
}
