/*
 * Maps a genre to its cover or a song to its album id, chosen by kind.
 */
package app.library;

import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.Song;

import java.util.function.Function;

public final class CoverOrAlbumMapper implements Function {
    public static final CoverOrAlbumMapper GENRE_COVER = new CoverOrAlbumMapper(0);
    public static final CoverOrAlbumMapper SONG_ALBUM_ID = new CoverOrAlbumMapper(1);
    public final int kind;

    public CoverOrAlbumMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object t) {
        // Kind 0 reads a genre's cover; any other kind, such as SONG_ALBUM_ID, treats the input as
        // a Song, so the wrong input type throws ClassCastException.
        switch(this.kind) {
            case 0:
                Genre genre = (Genre)t;
                return genre.cover;
            default:
                Song song = (Song)t;
                return song.albumId;
        }
    }

}
