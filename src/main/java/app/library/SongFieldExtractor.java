/*
 * Extracts one value by mode: 0 gives a Song's path, 1 gives a PlayListMusic's _data, 2 gives the
 * Song itself, and any other mode gives the Song's id.
 */
package app.library;

import dev.android.player.framework.data.model.PlayListMusic;
import dev.android.player.framework.data.model.Song;

import java.util.function.Function;

public final class SongFieldExtractor implements Function {

    public static final SongFieldExtractor PLAYLIST_DATA = new SongFieldExtractor(1);
    public static final SongFieldExtractor PATH = new SongFieldExtractor(0);
    public static final SongFieldExtractor SONG = new SongFieldExtractor(2);
    public static final SongFieldExtractor SONG_ID = new SongFieldExtractor(3);

    public final int mode;

    public SongFieldExtractor(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object arg) {
        switch (mode){
            case 0:
                return ((Song) arg).path;
            case 1:
                return ((PlayListMusic) arg)._data;
            case 2:
                // Returning the same object lets this serve as the value mapper in
                // Collectors.toMap, as MissingSongsFunction uses it.
                return (Song) arg;
            default:
                return ((Song) arg).id;
        }

    }
}
