/*
 * Shared extractors picked by mode: PAIR_FIRST returns a Pair's first element, ARTIST_ID_VALUE an
 * artist's id, and GENRE_SONGS a stream of a genre's songs fetched from the DataManager singleton.
 * Modes 0 and 1 are plain field reads; mode 2, and any mode above 1, blocks the caller's thread.
 */
package app.library;

import android.util.Pair;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;


import java.util.function.Function;

import java.util.List;

public final class IdExtractor implements Function {
    public static final IdExtractor PAIR_FIRST = new IdExtractor(0);
    public static final IdExtractor ARTIST_ID_VALUE = new IdExtractor(1);
    public static final IdExtractor GENRE_SONGS = new IdExtractor(2);
    public final int mode;

    public IdExtractor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((Pair) obj).first;
            case 1:
                return ((Artist) obj).id;
            default:
                Genre genre = (Genre) obj;
                // blockingFirst waits on the current thread for the first emitted list, which is
                // returned as a Stream so it can feed flatMap; if the source completes without
                // emitting, RxJava throws NoSuchElementException.
                return ((List) DataManager.InstanceHolder.INSTANCE.getSongsById(genre.id).blockingFirst()).stream();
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
