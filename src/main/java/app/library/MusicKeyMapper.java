/*
 * Maps by mode. Mode 0 gives an Artist's cover, mode 1 builds a Genre from a group of songs, and
 * any other mode gives a Song's id.
 */
package app.library;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.Song;

import java.util.function.Function;

import java.util.List;
import java.util.Map;

public final class MusicKeyMapper implements Function {

    public static final MusicKeyMapper GENRE_FROM_GROUP = new MusicKeyMapper(1);
    public static final MusicKeyMapper SONG_ID = new MusicKeyMapper(2);
    public static final MusicKeyMapper ARTIST_COVER = new MusicKeyMapper(0);

    public final int mode;

    public MusicKeyMapper(int mode){
        this.mode = mode;
    }

    @Override
    public Object apply(Object arg) {
        switch (mode){
            case 0:
                return ((Artist) arg).cover;
            case 1:
                return createGenre((Map.Entry<Long, List<Song>>) arg);
            default:
                return ((Song) arg).id;
        }
    }

    /**
     * Passes the group key, the first song's genre, null and the group size to Genre. An empty
     * group makes get(0) throw IndexOutOfBoundsException.
     */
    private Genre createGenre(Map.Entry<Long, List<Song>> songGroup) {
        return new Genre(
                songGroup.getKey(),
                songGroup.getValue().get(0).genre,
                null, songGroup.getValue().size());
    }
}
