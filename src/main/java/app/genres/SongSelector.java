/*
 * A Function whose behaviour depends on kind. The shared idSelector (kind 0) maps a Song to its id
 * boxed as a Long, and pathSelector (kind 1) maps a Song to its path. For both kinds, andThen and
 * compose defer to the default Function implementations.
 */
package app.genres;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import java.util.function.Function;

import app.playlist.PlaylistFragment;

public final class SongSelector implements Function {
    public static final SongSelector idSelector = new SongSelector(0);
    public static final SongSelector pathSelector = new SongSelector(1);

    public SongSelector(int i) {
        this.kind = i;
    }

    /**
     * apply treats any value other than 0 like 1 and returns the path.
     */
    public final int kind;

    @Override
    public Function andThen(Function function) {
        int i = this.kind;
        if (i == 0) {
            return Function.super.andThen(function);
        }
        return Function.super.andThen(function);
    }

    @Override
    public Function compose(Function function) {
        int i = this.kind;
        if (i == 0) {
            return Function.super.compose(function);
        }
        return Function.super.compose(function);
    }

    @Override // j$.util.function.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        if (i == 0) {
            // This branch checks nothing for null, so a null song fails only when its id is read.
            Song song = (Song) obj;
            int i2 = GenresFragment.DEFAULT_INDEX;
            return Long.valueOf(song.id);
        } else {
            Song song3 = (Song) obj;
            Intrinsics.checkNotNullParameter(song3, "song");
            return song3.path;
        }
    }
}
