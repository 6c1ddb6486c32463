/*
 * Maps a song to the path of its parent folder, or an album to its id boxed as a Long, chosen by
 * kind.
 */
package app.library;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Song;

import java.util.function.Function;

import java.io.File;

public final class ParentPathMapper implements Function {
    public static final ParentPathMapper PARENT_PATH = new ParentPathMapper(0);
    public static final ParentPathMapper ALBUM_ID = new ParentPathMapper(1);
    public final int kind;

    public ParentPathMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        switch(this.kind) {
            case 0:
                Song song = (Song)item;
                File file = new File(song.path);
                // getParent drops the last segment, so /music/rock/a.mp3 gives /music/rock; a bare
                // file name with no separator gives null.
                return file.getParent();
            default:
                Album album = (Album)item;
                return Long.valueOf(album.id);
        }
    }

}
