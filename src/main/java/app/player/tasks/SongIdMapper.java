package app.player.tasks;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import kotlin.jvm.functions.Function1;

import java.util.function.Function;

/**
 * Adapts a Kotlin Function1 to a Function over songs and returns its result as a Long. Input
 * that is not a Song throws on the cast.
 */
public final class SongIdMapper implements Function {
    public final Function1 mapper;

    @Override
    public final Object apply(Object obj) {
        Function1 songToLongFunction = this.mapper;
        Song song = (Song) obj;
        Intrinsics.checkNotNullParameter(songToLongFunction, "$tmp0");
        return (Long) songToLongFunction.invoke(song);
    }

    public SongIdMapper(Function1 songToLongFunction) {
        this.mapper = songToLongFunction;
    }
}
