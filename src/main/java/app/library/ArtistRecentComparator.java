/*
 * Orders artists by their recent value, largest first, using Long.compare with swapped arguments
 * so that large values cannot overflow.
 */
package app.library;

import dev.android.player.framework.data.model.Artist;

import java.util.Comparator;

public final class ArtistRecentComparator implements Comparator {
    public static final ArtistRecentComparator INSTANCE = new ArtistRecentComparator();

    @Override
    public final int compare(Object a, Object b) {
        Artist first = (Artist)a;
        Artist second = (Artist)b;
        return Long.compare(second.recent, first.recent);
    }
}
