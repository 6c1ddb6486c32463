package app.player.tasks;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import functions.UnaryFunction;

import java.util.function.Function;

import reflect.SongToLongFunction;

/**
 * Wraps a SongToLongFunction so that it can be used as a Function on songs. It boxes the result as
 * Long, and input that is not a Song throws.
 */
public final class SongKeyMapper implements Function {
    public final SongToLongFunction mapper;

    @Override
    public final Object apply(Object obj) {
        UnaryFunction songToLongFunction = this.mapper;
        Song song = (Song) obj;
        Intrinsics.checkNotNullParameter(songToLongFunction, "$tmp0");
        return (Long) songToLongFunction.invoke(song);
    }

    public SongKeyMapper(SongToLongFunction songToLongFunction) {
        this.mapper = songToLongFunction;
    }
}
