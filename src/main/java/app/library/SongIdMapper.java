/*
 * Returns either the song itself or its id, chosen by kind.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Function;


public final class SongIdMapper implements Function {
    public static final SongIdMapper SONG = new SongIdMapper(0);
    public static final SongIdMapper SONG_ID = new SongIdMapper(1);

    public final int kind;

    public SongIdMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object song) {
        switch(this.kind) {
            case 0:
                return (Song) song;
            default:
                Song item = (Song)song;
                // The long id is autoboxed to a Long, while kind 0 only casts and returns the same
                // Song instance.
                return item.id;
        }
    }

}
