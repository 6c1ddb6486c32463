package app.player.tasks;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import functions.UnaryFunction;

import java.util.function.Function;

import reflect.SongToLongFunction;

/**
 * Adapts a SongToLongFunction to a Function over songs and returns its result as a Long. Input
 * that is not a Song throws on the cast.
 */
public final class SongIdMapper implements Function {
    public final SongToLongFunction mapper;

    @Override
    public final Object apply(Object obj) {
        UnaryFunction songToLongFunction = this.mapper;
        Song song = (Song) obj;
        Intrinsics.checkNotNullParameter(songToLongFunction, "$tmp0");
        return (Long) songToLongFunction.invoke(song);
    }

    public SongIdMapper(SongToLongFunction songToLongFunction) {
        this.mapper = songToLongFunction;
    }
}
