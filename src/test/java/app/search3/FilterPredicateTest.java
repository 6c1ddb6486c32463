/*
 * Tests FilterPredicate on Song and Album objects built in memory. A song matches when the query
 * appears in its title or artist name, in any letter case. An empty query matches everything, and
 * regex characters in the query are taken literally. The second constructor argument is 0 with
 * songs and 1 with the album.
 */
package app.search3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Song;
import org.junit.Test;
import regex.PatternUtils;

/** The search filters: title or artist, any case, the query taken literally; empty keeps all. */
public class FilterPredicateTest {

    /**
     * Only the title and artist name are set, the two fields the song checks depend on.
     */
    private static Song song(String title, String artist) {
        Song song = new Song();
        song.title = title;
        song.artistName = artist;
        return song;
    }

    @Test
    public void songsMatchTitleOrArtistLiterally() {
        assertTrue(new FilterPredicate("ROCK", 0).test(song("Rock Me", "Band")));
        assertTrue(new FilterPredicate("band", 0).test(song("Song", "The Band")));
        assertTrue(new FilterPredicate("", 0).test(song("Song", "Band")));
        assertFalse(new FilterPredicate("jazz", 0).test(song("Rock Me", "Band")));
        // A dot is a dot, not "any character".
        assertFalse(new FilterPredicate("a.b", 0).test(song("axb", "x")));
        assertTrue(new FilterPredicate("a.b", 0).test(song("a.b live", "x")));

        Album album = new Album();
        album.name = "Greatest (Hits)";
        // "(hits" would not compile as a raw regex, because its group is never closed; through
        // buildPattern it matches "Greatest (Hits)".
        assertTrue(new FilterPredicate(PatternUtils.buildPattern("(hits", true), 1).test(album));
    }
}
