/*
 * Three shared, stateless extractors selected by mode: ALBUM_ID returns an album's id, PAIR_SECOND
 * returns the second element of an android.util.Pair, and ARTIST_COVER returns an artist's cover.
 * The default branch handles mode 2 and any other value, so an unknown mode reads its argument as
 * an Artist. The andThen and compose overrides delegate to the Function defaults in every mode.
 */
package app.library;

import android.util.Pair;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;

import java.util.function.Function;

public final class FieldExtractor implements Function {
    public static final FieldExtractor ALBUM_ID = new FieldExtractor(0);
    public static final FieldExtractor PAIR_SECOND = new FieldExtractor(1);
    public static final FieldExtractor ARTIST_COVER = new FieldExtractor(2);
    public final int mode;

    public FieldExtractor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((Album) obj).id;
            case 1:
                return ((Pair) obj).second;
            default:
                return ((Artist) obj).cover;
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
