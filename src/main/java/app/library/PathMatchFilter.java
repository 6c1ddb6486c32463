/*
 * Keeps songs that either are the target file or sit directly inside the target folder.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

import java.io.File;

public final class PathMatchFilter implements Predicate {
    public final String targetPath;

    public PathMatchFilter(String targetPath) {
        super();
        this.targetPath = targetPath;
    }

    @Override
    public final boolean test(Object p) {
        String target = this.targetPath;
        Song song = (Song) p;
        String songPath = song.path;
        File f = new File(songPath);
        File t = new File(target);
        // File equality compares abstract paths, so with target /m the song /m/a.mp3 matches but
        // /m/x/a.mp3 does not.
        return f.equals(t) || f.getParentFile().equals(t);
    }

}
