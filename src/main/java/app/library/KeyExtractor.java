/*
 * Key functions for grouping and sorting, picked by mode: GENRE_ID returns a genre's id, ARTIST_ID
 * a song's artistId, and SONG_COUNT a directory's songCount. None of them keeps state, so the
 * constants can be shared across streams. Mode 2 is the default branch, so any unknown mode reads
 * its argument as a Directory.
 */
package app.library;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.Song;

import java.util.function.Function;

public final class KeyExtractor implements Function {
    public static final KeyExtractor GENRE_ID = new KeyExtractor(0);
    public static final KeyExtractor ARTIST_ID = new KeyExtractor(1);
    public static final KeyExtractor SONG_COUNT = new KeyExtractor(2);
    public final int mode;

    public KeyExtractor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((Genre) obj).id;
            case 1:
                // TopEntriesMapper uses this as its groupingBy classifier, so songs that share an
                // artistId end up in one list.
                return ((Song) obj).artistId;
            default:
                return ((Directory) obj).songCount;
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
