/*
 * Maps a song to its own id or to its album id, both boxed as Long, chosen by kind.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Function;

public final class SongIdOrAlbumMapper implements Function {
    public static final SongIdOrAlbumMapper SONG_ID = new SongIdOrAlbumMapper(0);
    public static final SongIdOrAlbumMapper SONG_ALBUM_ID = new SongIdOrAlbumMapper(1);
    public final int kind;

    public SongIdOrAlbumMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        // Kind 0 gives the song id; any other kind, such as SONG_ALBUM_ID, gives albumId, so
        // grouping on it puts an album's tracks together.
        switch(this.kind) {
            case 0:
                Song song = (Song)item;
                return Long.valueOf(song.id);
            default:
                Song other = (Song)item;
                return Long.valueOf(other.albumId);
        }
    }

}
