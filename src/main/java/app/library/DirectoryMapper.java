/*
 * Turns a path string into a Directory, or an album into its cover, chosen by kind.
 */
package app.library;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Directory;

import java.util.function.Function;

import java.io.File;

public final class DirectoryMapper implements Function {
    public static final DirectoryMapper DIRECTORY = new DirectoryMapper(0);
    public static final DirectoryMapper COVER = new DirectoryMapper(1);
    public final int kind;

    public DirectoryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object p) {
        switch(this.kind) {
            case 0:
                String path = (String)p;
                // Only name and path are set here; songCount is left at whatever Directory starts
                // with.
                File file = new File(path);
                Directory directory = new Directory();
                // getName gives the last path segment, so /sdcard/Music gives Music; File drops a
                // trailing separator first.
                directory.name = file.getName();
                directory.path = path;
                return directory;
            default:
                Album album = (Album)p;
                return album.cover;
        }
    }

}
