/*
 * Keeps songs whose dateAdded is strictly later than the stored threshold.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

public final class DateAddedAfterFilter implements Predicate {
    public final long dateAddedThreshold;

    public DateAddedAfterFilter(long dateAddedThreshold) {
        super();
        this.dateAddedThreshold = dateAddedThreshold;
    }

    @Override
    public final boolean test(Object p) {
        long threshold = this.dateAddedThreshold;
        Song song = (Song) p;
        // The comparison is strict, so a song with dateAdded 1000 against a threshold of 1000 is
        // dropped.
        return song.dateAdded > threshold;
    }

}
