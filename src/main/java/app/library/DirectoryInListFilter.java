/*
 * Keeps a directory if any entry in the stored list matches it under SearchFilter with mode 0.
 */
package app.library;

import dev.android.player.framework.data.model.Directory;

import java.util.function.Predicate;

import java.util.List;

public final class DirectoryInListFilter implements Predicate {

    public final List directories;

    public DirectoryInListFilter(List directories) {
        super();
        this.directories = directories;
    }

    @Override
    public final boolean test(Object p) {
        List targets = this.directories;
        Directory current = (Directory) p;
        // An empty list makes anyMatch return false, so every directory is rejected.
        return targets.stream().anyMatch(new SearchFilter(current, 0));
    }
}
