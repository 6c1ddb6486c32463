package app.player.tasks;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import kotlin.jvm.functions.Function1;

import java.util.function.Function;

/**
 * Wraps a Kotlin Function1 so that it can be used as a Function on songs. It boxes the result as
 * Long, and input that is not a Song throws.
 */
public final class SongKeyMapper implements Function {
    public final Function1 mapper;

    @Override
    public final Object apply(Object obj) {
        Function1 songToLongFunction = this.mapper;
        Song song = (Song) obj;
        Intrinsics.checkNotNullParameter(songToLongFunction, "$tmp0");
        return (Long) songToLongFunction.invoke(song);
    }

    public SongKeyMapper(Function1 songToLongFunction) {
        this.mapper = songToLongFunction;
    }
}
