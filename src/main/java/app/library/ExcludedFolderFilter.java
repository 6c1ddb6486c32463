/*
 * Keeps songs that are not excluded, where a song is excluded if its parent folder path or its own
 * absolute path is in the set.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

import java.io.File;
import java.util.Objects;
import java.util.Set;

public final class ExcludedFolderFilter implements Predicate {
    public final DataManager loader;
    public final Set excludedPaths;

    public ExcludedFolderFilter(DataManager loader, Set excludedPaths) {
        super();
        this.loader = loader;
        this.excludedPaths = excludedPaths;
    }

    @Override
    public final boolean test(Object p) {
        DataManager loader = this.loader;
        Set excludedPaths = this.excludedPaths;
        Song song = (Song) p;
        Objects.requireNonNull(loader);
        boolean excluded = false;
        // An empty set skips the check, so no File is built and every song passes.
        if (!excludedPaths.isEmpty()) {
            File file = new File(song.path);
            // Matching uses exact strings, so /a/b excludes /a/b/x.mp3 but not /a/b/c/x.mp3.
            if (excludedPaths.contains(file.getParent()) || excludedPaths.contains(file.getAbsolutePath())) {
                excluded = true;
            }
        }
        return !excluded;
    }
}
