/*
 * Shared extractors selected by mode: SONG_ARTIST_ID returns a song's artistId, PAIR_SECOND_VALUE
 * a Pair's second element cast to Long, and ARTIST_SONGS a stream of an artist's songs fetched
 * from the DataManager singleton. The first two are plain field reads; the default branch covers
 * mode 2 and any other value and blocks the caller's thread.
 */
package app.library;

import android.util.Pair;


import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Song;

import java.util.function.Function;

import java.util.List;

public final class MultiExtractor implements Function {
    public static final MultiExtractor SONG_ARTIST_ID = new MultiExtractor(0);
    public static final MultiExtractor PAIR_SECOND_VALUE = new MultiExtractor(1);
    public static final MultiExtractor ARTIST_SONGS = new MultiExtractor(2);
    public final int mode;

    public MultiExtractor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((Song) obj).artistId;
            case 1:
                // The cast throws ClassCastException when the Pair's second element is not a Long.
                return (Long) ((Pair) obj).second;
            default:
                Artist artist = (Artist) obj;
                // Blocks for the first list of songs for this artist and returns it as a Stream,
                // so a stream of artists passed through flatMap with this yields all of their
                // songs.
                return ((List) DataManager.InstanceHolder.INSTANCE.getSongsByArtist(artist.id).blockingFirst()).stream();
        }
    }

    @Override
    public Function andThen(Function function) {
        switch (this.mode) {
            case 1:
                return Function.super.andThen(function);
            case 2:
                return Function.super.andThen(function);
            default:
                return Function.super.andThen(function);
        }
    }

    @Override
    public Function compose(Function function) {
        switch (this.mode) {
            case 1:
                return Function.super.compose(function);
            case 2:
                return Function.super.compose(function);
            default:
                return Function.super.compose(function);
        }
    }
}
