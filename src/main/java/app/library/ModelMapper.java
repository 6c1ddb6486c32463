/*
 * Maps a Song to song.newInstance() for kind 0 (SONG_MAPPER). Any other kind (DIRECTORY_MAPPER)
 * maps a Directory to a stream of the songs DataManager.searchSongs gives for its path.
 */
package app.library;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Song;


import java.util.function.Function;

import java.util.List;

public final class ModelMapper implements Function {
    public static final ModelMapper SONG_MAPPER = new ModelMapper(0);
    public static final ModelMapper DIRECTORY_MAPPER = new ModelMapper(1);
    public final int kind;

    public ModelMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Song song = (Song) obj;
                return song.newInstance();
            default:
                Directory directory = (Directory) obj;
                // blockingFirst has no timeout here, so the caller waits until the songs relay has
                // a value. An upstream error is thrown.
                return ((List) DataManager.InstanceHolder.INSTANCE.searchSongs(directory.path).blockingFirst()).stream();
        }
    }

    @Override
    public Function andThen(Function function) {
        // andThen and compose keep the default Function behaviour for every kind.
        switch (this.kind) {
            case 0:
                return Function.super.andThen(function);
            default:
                return Function.super.andThen(function);
        }
    }

    @Override
    public Function compose(Function function) {
        switch (this.kind) {
            case 0:
                return Function.super.compose(function);
            default:
                return Function.super.compose(function);
        }
    }
}
