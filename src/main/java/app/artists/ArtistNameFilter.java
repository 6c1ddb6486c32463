/*
 * Tests whether an Artist's name contains a match of the given pattern.
 */
package app.artists;

import dev.android.player.framework.data.model.Artist;

import java.util.function.Predicate;

import java.util.regex.Pattern;

public final class ArtistNameFilter implements Predicate {

    public final Pattern pattern;

    public ArtistNameFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean test(Object obj) {
        Pattern pattern = this.pattern;
        Artist artist = (Artist) obj;
        int i = SearchArtistFragment.RESULT_SPACE;
        // find() accepts a match anywhere in the name, not only a whole-name match; a non-Artist
        // argument throws ClassCastException.
        return pattern.matcher(artist.name).find();
    }
}
